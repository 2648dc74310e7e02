package com.syrovio.generator.module.video_template

import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.AppProcess
import com.syrovio.generator.PhotoStore
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.media.MediaFragment
import com.syrovio.generator.module.templates.adapter.MediaPagerAdapter
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.module.templates.viewmodel.TemplateResultViewModel
import com.syrovio.generator.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import valderel.ItemMediaBinding
import java.net.URL

/**
 * A video template ("deforum2video") from its editor, opened as a template card opens it: a
 * picture of the media store chosen, cropped, the gender screen, then the process screen polling
 * the stand-in server's video task to the result screen with the server's video to save.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTemplateTest {

    private lateinit var store: PhotoStore

    @Before
    fun setUp() {
        AppProcess.start()
        CacheManager.init(BaseApplication.appContext)
        store = PhotoStore.install()
    }

    /**
     * The editor as a template card of a running Home starts it (Home, with Mine's video page alive, paused and
     * stopped under it), run through picture, crop and gender to the process screen.
     */
    private fun toProcess(template: AiTemplateResponse): Pair<VideoTemplateEditorActivity, NavHostFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        VideoTemplateEditorActivity.start(home.get(), "templates", template)
        home.pause()
        val editor = Robolectric.buildActivity(VideoTemplateEditorActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        home.stop()
        val host = editor.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // with Home started the album is not the first tab (materials come first): it is chosen by name
        val selector = host.childFragmentManager.primaryNavigationFragment as VideoMediaSelectorFragment
        val tabs = selector.binding.viewPager.adapter as MediaPagerAdapter
        waitUntil("the album's tab") { tabs.getPages().any { it.name == "Camera" } }
        selector.binding.tabLayout.getTabAt(tabs.getPages().indexOfFirst { it.name == "Camera" })!!.select()
        var page: MediaFragment? = null
        waitUntil("the picture listed") {
            page = selector.childFragmentManager.fragments.filterIsInstance<MediaFragment>().firstOrNull { it.isResumed }
            // after the camera tile
            page?.binding?.recyclerView?.findViewHolderForAdapterPosition(1) != null
        }
        ItemMediaBinding.bind(page!!.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView).image.performClick()
        waitUntil("the crop screen with the picture") {
            (host.childFragmentManager.primaryNavigationFragment as? VideoPhotoClipFragment)
                ?.binding?.uCrop?.cropImageView?.drawable != null
        }
        (host.childFragmentManager.primaryNavigationFragment as VideoPhotoClipFragment).binding.next.performClick()
        waitUntil("the gender screen") { host.navController.currentDestination?.id == R.id.videoGenderSelectorFragment }
        shadowOf(Looper.getMainLooper()).idle()
        (host.childFragmentManager.primaryNavigationFragment as VideoGenderSelectorFragment).binding.nextButton.performClick()
        return editor to host
    }

    @Test
    fun aVideoTemplateRunsToTheServersVideoAndSavesIt() {
        val template = AiTemplateResponse().apply { id = "301"; tagId = "807d"; tplType = "deforum2video" }
        val (editor, host) = toProcess(template)
        waitUntil("the result screen") { host.navController.currentDestination?.id == R.id.videoTemplateResultFragment }
        val video = ViewModelProvider(editor)[TemplateEditorViewModel::class.java].resultUrlsFlow.value.single().url
        assertTrue(video, video.startsWith(System.getProperty("app.server")!!) && video.endsWith(".mp4"))

        val result = host.childFragmentManager.primaryNavigationFragment as VideoTemplateResultFragment
        val download = ViewModelProvider(result)[TemplateResultViewModel::class.java].videoFile
        waitUntil("the video downloaded") { download.value != null }
        val served = URL(video).readBytes()
        assertArrayEquals(served, download.value!!.readBytes())

        result.binding.save.performClick()
        waitUntil("the video saved") { store.saved.length() == served.size.toLong() }
        assertEquals(Environment.DIRECTORY_MOVIES, store.inserted!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertArrayEquals(served, store.saved.readBytes())
    }

    @Test
    fun aTaskTheServerRefusesShowsTheServerErrorAndGoesBack() {
        // a template the server does not have: it refuses the new task
        val template = AiTemplateResponse().apply { id = "399"; tagId = "807d"; tplType = "deforum2video" }
        val (editor, host) = toProcess(template)
        waitUntil("back on the gender screen") { host.navController.currentDestination?.id == R.id.videoGenderSelectorFragment }
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_no_net)
        assertEquals(editor.getString(R.string.server_error), toast.text.toString())
    }
}
