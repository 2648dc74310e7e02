/*
 * Starts TemplateEditorActivity on Robolectric with a template holding only an id and inspects its
 * NavHostFragment. With just the template, the nav graph stays at its start, the media selector.
 * With a ratio and a photo file as well, the editor goes to the process screen, and after
 * recreation that screen must sit directly above the media selector.
 */
package com.syrovio.generator.module.templates

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.AppProcess
import com.syrovio.generator.PhotoStore
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A template opens the editor at its photo choice, the nav graph's start screen. */
@RunWith(RobolectricTestRunner::class)
class TemplateEditorStartTest {
    @Test
    fun aTemplateOpensThePhotoChoice() {
        AppProcess.start()
        CacheManager.init(BaseApplication.appContext)
        // Only the id is set; the other fields keep AiTemplateResponse's defaults.
        val template = AiTemplateResponse().apply { id = "101" }
        val intent = Intent(BaseApplication.appContext, TemplateEditorActivity::class.java)
            .putExtra("moduleKey", "templates").putExtra("templateKey", template)
        val activity = Robolectric.buildActivity(TemplateEditorActivity::class.java, intent).setup().get()
        // Idling lets the nav host attach its start fragment before its destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        assertEquals(R.id.mediaSelectorFragment, host.navController.currentDestination?.id)
        // Both the controller's destination and the fragment shown must be the photo choice.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MediaSelectorFragment)
    }

    @Test
    fun aRecreatedEditorKeepsOneProcessScreen() {
        AppProcess.start()
        CacheManager.init(BaseApplication.appContext)
        val template = AiTemplateResponse().apply { id = "101" }
        // a ratio and a photo file with the template send the editor straight to the process screen
        val intent = Intent(BaseApplication.appContext, TemplateEditorActivity::class.java)
            .putExtra("moduleKey", "templates").putExtra("templateKey", template)
            .putExtra("radioKey", RadioItem.square640()).putExtra("sourceFileKey", PhotoStore.install().photo)
        val controller = Robolectric.buildActivity(TemplateEditorActivity::class.java, intent).setup()
        // Recreating destroys the activity and builds it again from saved state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        assertEquals(R.id.templateProcessFragment, host.navController.currentDestination?.id)
        // A second process screen pushed on recreation would make the previous entry a process
        // screen and fail here.
        assertEquals(R.id.mediaSelectorFragment, host.navController.previousBackStackEntry?.destination?.id)
    }
}
