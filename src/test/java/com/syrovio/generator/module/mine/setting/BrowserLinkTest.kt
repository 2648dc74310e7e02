/*
 * Registers an exported mail activity whose filter takes VIEW of mailto in the default category.
 * It then opens the privacy page from Settings in BrowserToolbarActivity and passes the WebView's
 * client a main-frame mailto request. The client must claim the request by returning true and
 * start a VIEW intent carrying the link unchanged.
 */
package com.syrovio.generator.module.mine.setting

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.AppProcess
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BrowserToolbarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The privacy page's mailto: link is handed to the mail app that handles it. */
@RunWith(RobolectricTestRunner::class)
class BrowserLinkTest {

    @Test
    fun mailtoLinkOpensTheMailApp() {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.start()
        CacheManager.init(app)
        // Without this activity and filter, nothing would resolve a mailto VIEW intent in the
        // test's package manager.
        val mail = ActivityInfo().apply { packageName = "com.mail"; name = "com.mail.Compose"; exported = true }
        shadowOf(app.packageManager).addOrUpdateActivity(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            ComponentName(mail.packageName, mail.name),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") }
        )
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = settings.findViewById<RecyclerView>(R.id.list)
        // The row is found by its title resource, so a reordered settings list does not break the
        // lookup.
        val privacy = (rows.adapter as SettingAdapter).getItems().indexOfFirst { it.title == R.string.settings_privacy }
        // The row's view holder exists only once it is laid out, hence the scroll and the idle
        // before the lookup.
        rows.scrollToPosition(privacy)
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(privacy)!!.itemView.performClick()
        // The browser is built from the intent the privacy row started.
        val browser = Robolectric.buildActivity(BrowserToolbarActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()

        val link = Uri.parse("mailto:someone@example.com")
        val request = object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val webView = browser.findViewById<WebView>(R.id.webView)
        // True means the WebView does not load the link itself.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        val opened = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // The link must reach the mail app unchanged.
        assertEquals(link, opened?.data)
    }
}
