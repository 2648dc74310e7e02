package com.syrovio.generator.module.home

import android.net.Uri
import android.os.Looper
import android.view.View
import com.bribeza.base.cache.CacheManager
import com.bribeza.base.util.openStoreLink
import com.syrovio.generator.AppProcess
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.common.AppInitializer
import com.syrovio.generator.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import razerdp.basepopup.BasePopupSDK
import stub.server.StubServer

/**
 * The upgrade prompt of Home's start, from the upgrade config the cold start fetched: the code's
 * rule (version name without dots >= 1402) prompts for 1.5.00 and not for 1.4.01 (run last, so
 * that the config it leaves in memory prompts in no later test); its button opens the market link.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class UpgradePromptTest(private val offered: String, private val prompted: Boolean) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun offers() = listOf(arrayOf<Any>("1.5.00", true), arrayOf<Any>("1.4.01", false))
    }

    @After
    fun offerTheDataVersion() = StubServer.setUpgradeVersion(null)

    @Test
    fun homeStartPromptsOnlyForANewerVersion() {
        // BasePopup follows the activities of the first application it is given, once a JVM; the
        // app's process starts here again (its provider hands it this test's application)
        BasePopupSDK::class.java.getDeclaredField("mApplicationContext").apply { isAccessible = true }.set(null, null)
        AppProcess.start()
        StubServer.setUpgradeVersion(offered)
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.init(app) // the splash's, once a process (the tests share one)
        CacheManager.init(app)
        CloudConfigManager.getInstance().fetchUpgradeConfig() // the cold start's fetch, for this test
        waitUntil("the upgrade config") { CloudConfigManager.getInstance().upgradeConfig.mVersionName == offered }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = shadowOf(app).latestPopupWindow
        assertEquals(prompted, popup?.isShowing == true)
        if (prompted) {
            // the button opens the app's market page, the config's jump_url
            popup!!.contentView.findViewById<View>(R.id.button).performClick()
            assertEquals(Uri.parse("market://details?id=com.syrovio.generator.ai.moe"), shadowOf(home).nextStartedActivity.data)
        }
    }

    @Test
    fun aLinkWithoutAHostOpensAsAPlainLink() {
        StubServer.start() // the server whose upgrade offer the @After resets
        val app = RuntimeEnvironment.getApplication()
        app.openStoreLink("mailto:help@example.com")
        assertEquals(Uri.parse("mailto:help@example.com"), shadowOf(app).nextStartedActivity.data)
    }
}
