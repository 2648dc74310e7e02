/*
 * Launches SplashActivity as the launcher would, and follows where it sends a non-VIP user. On the
 * first launch it goes to personalisation, whose chosen tags are posted to the stub server, and
 * then to purchase. On a later launch it goes straight to purchase. setUp starts the app process
 * and initializes the cache on this test's application, so each test begins as a fresh install.
 * launchApp moves virtual time forward four seconds so the splash's delayed routing has run, and
 * then reads the intent it started.
 */
package com.syrovio.generator.module.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.syrovio.generator.AppProcess
import com.syrovio.generator.SplashActivity
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import com.syrovio.generator.module.personalized.PersonalizedActivity
import com.syrovio.generator.module.personalized.viewmodel.PersonalizedViewModel
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.waitUntil
import cryogenics.OptionItem
import dradatix.SingleSelectAdapter
import kotlinx.coroutines.launch
import com.bribeza.base.cache.CacheManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valderel.ActivityPersonalizedBinding
import java.time.Duration

/**
 * The app from its launcher, against the stand-in server: where the splash sends a non-VIP user
 * (what the purchase screen's close does: PurchaseScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    @Before
    fun setUp() {
        AppProcess.start()
        // a fresh install: the app's storage on this test's files
        CacheManager.init(RuntimeEnvironment.getApplication())
    }

    /**
     * With the default of zero, idleFor runs only the tasks already due; a positive value also
     * moves the clock forward and runs what was posted for that span.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Starts the splash as the launcher does and returns the screen it routes to. */
    private fun launchApp(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(4000)
        return shadowOf(splash).nextStartedActivity
    }

    private fun root(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun theFirstLaunchGoesToPersonalisationWhoseTagsAreSentThenToPurchase() {
        val toPersonalized = launchApp()
        assertEquals(PersonalizedActivity::class.java.name, toPersonalized.component!!.className)

        val personalized = Robolectric.buildActivity(PersonalizedActivity::class.java, toPersonalized).setup().get()
        val binding = ActivityPersonalizedBinding.bind(root(personalized))
        waitUntil("the genders and tags") { binding.genderRecyclerView.childCount > 0 && binding.tagRecyclerView.childCount > 0 }
        val answers = mutableListOf<Resource<Any?>>()
        val viewModel = ViewModelProvider(personalized)[PersonalizedViewModel::class.java]
        // Collecting postTags in the activity's lifecycle scope, started before the continue
        // press, records every answer the view model emits for reading afterwards.
        personalized.lifecycleScope.launch { viewModel.postTags.collect { answers += it } }

        binding.genderRecyclerView.getChildAt(0).performClick()
        // The tag is chosen by clicking the cover view inside its item, not the item itself.
        binding.tagRecyclerView.getChildAt(0).findViewById<View>(R.id.cover).performClick()
        binding.btnContinue.performClick()
        // peek leaves the started intent in place, so that nextStartedActivity can take it below.
        waitUntil("the next screen") { shadowOf(personalized).peekNextStartedActivity() != null }

        // the server answers the tags it stored: the gender first, then the interests
        val sent = answers.single { it.status == Status.SUCCESS }.data as Map<*, *>
        assertEquals(listOf("g1", "n1"), sent["tag_ids"])
        val toPurchase = shadowOf(personalized).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, toPurchase.component!!.className)
        assertEquals("cold_start_app", toPurchase.getStringExtra("open_source"))
    }

    @Test
    fun aShorterGenderListAfterChoosingALaterGenderLeavesNoneChosen() {
        val personalized = Robolectric.buildActivity(PersonalizedActivity::class.java, launchApp()).setup().get()
        val binding = ActivityPersonalizedBinding.bind(root(personalized))
        waitUntil("the two genders") { binding.genderRecyclerView.childCount == 2 }

        binding.genderRecyclerView.getChildAt(1).performClick()
        val genders = binding.genderRecyclerView.adapter as SingleSelectAdapter
        // Swapping in a one-entry list leaves the chosen index 1 out of range, and the adapter
        // must then report no selected name.
        genders.setItems(listOf(OptionItem(id = "g1", name = "Female")))
        assertNull(genders.selectedName())
    }

    @Test
    fun aLaterLaunchOfANonVipUserGoesToPurchase() {
        // The first launch's route is thrown away; only the second launch, made after the first
        // has run, is checked.
        launchApp()
        val toPurchase = launchApp()
        assertEquals(PurchaseActivity::class.java.name, toPurchase.component!!.className)
        assertEquals("cold_start_app", toPurchase.getStringExtra("open_source"))
    }
}
