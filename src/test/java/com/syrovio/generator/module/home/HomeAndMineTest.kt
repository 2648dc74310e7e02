/*
 * Opens HomeActivity under Robolectric to check two things: tab switching, and that a registered
 * exported picture shows in Mine's picture list and opens ImageDetails. Before any activity is
 * built, each test starts the app process and initializes the cache on this test's application.
 * After each click the helpers idle the main looper, so that fragment transactions and page
 * changes are applied before the assertions read them.
 */
package com.syrovio.generator.module.home

import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.AppProcess
import com.syrovio.generator.data.model.ExportAiTemplateListLiveData
import com.syrovio.generator.data.model.ExportedPicture
import com.syrovio.generator.module.aiart.AiArtFragment
import com.syrovio.generator.module.mine.ImageDetails
import com.syrovio.generator.module.mine.MineArtImageFragment
import com.syrovio.generator.module.mine.MineFragment
import com.syrovio.generator.module.templates.TemplatesFragment
import databinding.ActivityHomeBinding
import databinding.MineArtImageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Home's three tabs, and a saved work in Mine: shown and opened in its details (its deletion: WorkDetailsTest).
 */
@RunWith(RobolectricTestRunner::class)
class HomeAndMineTest {

    @Before
    fun setUp() {
        AppProcess.start()
        CacheManager.init(RuntimeEnvironment.getApplication())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Binds the home layout from the first child of the content view, which is the root view that
     * the activity's content was set to.
     */
    private fun openHome(): Pair<HomeActivity, ActivityHomeBinding> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        return home to ActivityHomeBinding.bind(home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Looks only at the activity's own fragment manager, and a fragment of type T that is not
     * resumed does not count as shown.
     */
    private inline fun <reified T> HomeActivity.shown(): Boolean =
        supportFragmentManager.fragments.any { it is T && it.isResumed }

    @Test
    fun homeOpensOnTheAiArtTabAndEachTabShowsItsPage() {
        val (home, binding) = openHome()
        // Home starts on index 1, the AI-art page; the tabs map to 0 for templates, 1 for AI art
        // and 2 for Mine.
        assertEquals(1, binding.viewPager.currentItem)
        assertTrue(binding.tabAiArt.isSelected)
        assertTrue(home.shown<AiArtFragment>())

        binding.tabTemplates.performClick()
        idle()
        assertEquals(0, binding.viewPager.currentItem)
        assertTrue(binding.tabTemplates.isSelected)
        assertTrue(home.shown<TemplatesFragment>())

        binding.tabMine.performClick()
        idle()
        assertEquals(2, binding.viewPager.currentItem)
        assertTrue(binding.tabMine.isSelected)
        assertTrue(home.shown<MineFragment>())
    }

    @Test
    fun aSavedWorkAppearsInMineAndOpensInItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        val work = File(app.filesDir, "work.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uri = Uri.fromFile(work).toString()
        // The export is registered before Home opens, so Mine's list already holds it when the tab
        // is first shown.
        ExportAiTemplateListLiveData.addExportTemplate(ExportedPicture(uri, type = 1))

        val (home, binding) = openHome()
        binding.tabMine.performClick()
        idle()
        // Mine holds its lists as child fragments, and exactly one of them must have an isVideo
        // argument of false.
        val pictures = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<MineArtImageFragment>()
            .single { it.arguments?.getBoolean("isVideo") == false }
        val list = MineArtImageBinding.bind(pictures.requireView()).recyclerView
        assertEquals(1, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val toDetails = shadowOf(home).nextStartedActivity
        assertEquals(ImageDetails::class.java.name, toDetails.component!!.className)
        // The details screen receives the work's file URI string as its url extra.
        assertEquals(uri, toDetails.getStringExtra("url"))
    }
}
