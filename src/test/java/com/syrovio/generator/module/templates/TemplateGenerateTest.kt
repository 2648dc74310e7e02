package com.syrovio.generator.module.templates

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.AppProcess
import com.syrovio.generator.PhotoStore
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.cache.UsageCache
import com.syrovio.generator.common.AppStartup
import com.syrovio.generator.waitUntil
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.media.MediaFragment
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.templates.adapter.MediaPagerAdapter
import com.syrovio.generator.module.templates.adapter.TemplateEditorAdapter
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.syrovio.generator.util.PathUtils
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.dialog.LimitUseDialog
import com.syrovio.generator.view.dialog.NoFaceDialog
import com.syrovio.generator.view.dialog.RegenerateDialog
import com.syrovio.generator.view.dialog.SavePictureDialog
import com.telsavio.handler.handler.RewardHandler
import databinding.DialogLimitUseBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import valderel.DialogRegenerateBinding
import valderel.FragmentTemplateEditorBinding
import valderel.ItemMediaBinding
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/**
 * Photo templates as a user makes them, against the stand-in server: a card of a category list,
 * a photo of the media store, the clip screen, the process screen and the result screen, then the
 * export; over the day's limit, the ad that lets it go on; and a face template refusing a photo
 * without a face.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateGenerateTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: PhotoStore

    private fun savedName() = store.inserted?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)

    @Before
    fun setUp() {
        AppProcess.start()
        CacheManager.init(app)
        store = PhotoStore.install()
    }

    /**
     * Taps the first card of the category's list (opened over Home, whose task state the cards
     * read) and chooses the photo in the editor it starts.
     */
    private fun openFirstTemplateOf(tagId: String): NavHostFragment {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val intent = Intent(app, TemplateCategoryActivity::class.java).putExtra("categoryKey", TemplateCategoryResponse(tagId, tagId))
        val list = Robolectric.buildActivity(TemplateCategoryActivity::class.java, intent).setup().get()
        val cards = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        waitUntil("the category's cards") { cards.findViewHolderForAdapterPosition(0) != null }
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val editor = Robolectric.buildActivity(TemplateEditorActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val host = editor.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val selector = host.childFragmentManager.primaryNavigationFragment as MediaSelectorFragment
        val tabs = selector.binding.viewPager.adapter as MediaPagerAdapter
        waitUntil("the album's tab") { tabs.getPages().any { it.name == "Camera" } }
        selector.binding.tabLayout.getTabAt(tabs.getPages().indexOfFirst { it.name == "Camera" })!!.select()
        var page: MediaFragment? = null
        waitUntil("the photo listed") {
            page = selector.childFragmentManager.fragments.filterIsInstance<MediaFragment>().firstOrNull { it.isResumed }
            // after the camera tile
            page?.binding?.recyclerView?.findViewHolderForAdapterPosition(1) != null
        }
        ItemMediaBinding.bind(page!!.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView).image.performClick()
        return host
    }

    /** A photo template's clip screen, with the photo in the crop view. */
    private fun toClip(): Pair<NavHostFragment, PhotoClipFragmentV2> {
        val host = openFirstTemplateOf("t1")
        waitUntil("the clip screen") { host.childFragmentManager.primaryNavigationFragment is PhotoClipFragmentV2 }
        val clip = host.childFragmentManager.primaryNavigationFragment as PhotoClipFragmentV2
        waitUntil("the photo in the crop view") { clip.binding.uCrop.cropImageView.drawable != null }
        return host to clip
    }

    /** A photo template from its card through the clip and process screens to the result screen. */
    private fun toResult(): Triple<TemplateEditorFragment, FragmentTemplateEditorBinding, TemplateEditorAdapter> {
        val (host, clip) = toClip()
        clip.binding.next.performClick()

        waitUntil("the result screen") { host.childFragmentManager.primaryNavigationFragment is TemplateEditorFragment }
        val result = host.childFragmentManager.primaryNavigationFragment as TemplateEditorFragment
        val binding = FragmentTemplateEditorBinding.bind(result.requireView())
        val carousel = binding.albumRecyclerView.adapter as TemplateEditorAdapter
        waitUntil("the picture shown") { carousel.getSelectedItem() != null && binding.cover.drawable != null }
        return Triple(result, binding, carousel)
    }

    @Test
    fun photoTemplateGoesFromTheCardToTheResultsAndIsExported() {
        val (result, binding, carousel) = toResult()
        // the cropped photo, the server's picture (selected), and "unlock more" for the other three
        val pictures = carousel.currentList.filter { !it.isCropped && !it.isUnlockEntry() }
        assertEquals(1, pictures.size)
        assertTrue(pictures.single().url.startsWith(System.getProperty("app.server")!! + "/files/task-"))
        assertEquals(pictures.single(), carousel.getSelectedItem())
        assertEquals(3, carousel.currentList.count { it.isUnlockEntry() })

        binding.save.performClick()
        waitUntil("the export") { result.childFragmentManager.fragments.any { it is SavePictureDialog } }
        assertTrue(savedName()!!.endsWith(".png"))
        val saved = BitmapFactory.decodeFile(store.saved.path)
        assertEquals(ImageIO.read(URL(pictures.single().url)).width, saved.width)
        // the same picture is kept in the works folder and heads the Mine list
        val mine = File(Uri.parse(HomeCache.getSavePictureCache()!!.first().exportUri).path!!)
        assertEquals(savedName(), mine.name)
        assertEquals(saved.width, BitmapFactory.decodeFile(mine.path).width)
    }

    @Test
    fun hdReplacesTheSelectedPicture() {
        val (_, binding, carousel) = toResult()
        val picture = carousel.getSelectedItem()!!
        try {
            // a VIP user's HD runs at once (the offer of the others is AiArtJobsTest's)
            VipInfoManager.getInstance().setVip(true)
            binding.hdPicture.performClick()
            waitUntil("the HD picture") { binding.hdIndicator.isShown && !binding.hdLoadingGroup.isShown }
        } finally {
            VipInfoManager.getInstance().reset()
        }
        val hd = carousel.getSelectedItem()!!.getImageUrl()
        assertTrue(hd != picture.url)
        assertEquals(2 * ImageIO.read(URL(picture.url)).width, ImageIO.read(URL(hd)).width)
    }

    @Test
    fun unlockMoreSendsOthersToPurchaseAndMakesTheRestForVip() {
        val (result, binding, carousel) = toResult()
        fun unlockRow(): View {
            val row = carousel.currentList.indexOfFirst { it.isUnlockEntry() }
            binding.albumRecyclerView.scrollToPosition(row)
            waitUntil("the unlock entry laid out") { binding.albumRecyclerView.findViewHolderForAdapterPosition(row) != null }
            return binding.albumRecyclerView.findViewHolderForAdapterPosition(row)!!.itemView
        }
        unlockRow().performClick()
        val purchase = shadowOf(result.requireActivity()).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, purchase.component!!.className)
        assertEquals("unlock_more", purchase.getStringExtra("open_source"))
        try {
            VipInfoManager.getInstance().setVip(true)
            unlockRow().performClick()
            // the other three pictures made by one more task take the unlock entries' places
            waitUntil("the three more pictures") { carousel.currentList.count { !it.isCropped && !it.isUnlockEntry() } == 4 }
            assertEquals(0, carousel.currentList.count { it.isUnlockEntry() })
        } finally {
            VipInfoManager.getInstance().reset()
        }
    }

    @Test
    fun regenerateRunsTheSamePhotoAgainStraightToProcessing() {
        val (result, binding, _) = toResult()
        binding.regenerate.performClick()
        waitUntil("the regenerate dialog") { result.childFragmentManager.fragments.any { it is RegenerateDialog && it.view != null } }
        val dialog = result.childFragmentManager.fragments.filterIsInstance<RegenerateDialog>().single()
        DialogRegenerateBinding.bind(dialog.requireView()).confirm.performClick()
        // the editor again, with the ratio and the cropped photo: no photo choice, no clip screen
        val again = shadowOf(result.requireActivity()).nextStartedActivity
        val editor = Robolectric.buildActivity(TemplateEditorActivity::class.java, again).setup().get()
        val host = editor.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        assertEquals(R.id.templateProcessFragment, host.navController.currentDestination?.id)
        waitUntil("the new results") { host.childFragmentManager.primaryNavigationFragment is TemplateEditorFragment }
    }

    @Test
    fun overTheDailyLimitNextAsksForAnAdThatGoesOnToProcessing() {
        // the ads the cold start preloads (the test starts at Home, not at the splash)
        AppStartup.preloadScene("ad_scenes_cold_start_app")
        val (host, clip) = toClip()
        val used = UsageCache.tpl2imgCount
        val rewarded = UsageCache.tpl2imgRewardCount
        try {
            UsageCache.tpl2imgCount = CloudConfigManager.getInstance().businessConfig.tpl2imgLimit
            clip.binding.next.performClick()
            waitUntil("the limit dialog") { clip.childFragmentManager.fragments.any { it is LimitUseDialog && it.view != null } }
            val dialog = clip.childFragmentManager.fragments.filterIsInstance<LimitUseDialog>().single()
            assertEquals("ad_scenes_tpl_limit_count", dialog.requireArguments().getString("source"))
            assertEquals(R.id.photoClipFragment, host.navController.currentDestination?.id)
            waitUntil("the ad loaded") { RewardHandler.isAnyReady(app) }
            DialogLimitUseBinding.bind(dialog.requireView()).watchAd.performClick()
            waitUntil("the process screen") { host.childFragmentManager.primaryNavigationFragment is TemplateProcessFragment }
            // the results of a generation over the limit count against the day's rewarded ones
            waitUntil("the result screen") { host.childFragmentManager.primaryNavigationFragment is TemplateEditorFragment }
            assertEquals(rewarded + 1, UsageCache.tpl2imgRewardCount)
        } finally {
            UsageCache.tpl2imgCount = used
            UsageCache.tpl2imgRewardCount = rewarded
        }
    }

    @Test
    fun faceTemplateStopsAtNoFaceForAPhotoWithoutAFace() {
        val host = openFirstTemplateOf("t2")
        val selector = host.childFragmentManager.primaryNavigationFragment as MediaSelectorFragment
        waitUntil("the no-face dialog") { selector.childFragmentManager.fragments.any { it is NoFaceDialog } }
        assertEquals(R.id.mediaSelectorFragment, host.navController.currentDestination?.id)
    }

    /** The clip screens copy the cropped picture by PathUtils.getPath: a copy that fails gives no path. */
    @Test
    fun aCropThatCannotBeCopiedGivesNoPath() {
        assertNull(PathUtils.getPath(app, Uri.fromFile(File(app.cacheDir, "missing.jpg"))))
    }
}
