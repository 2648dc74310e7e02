package com.syrovio.generator

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.login.SignInActivity
import com.syrovio.generator.module.mine.setting.SettingsActivity
import com.syrovio.generator.module.personalized.PersonalizedActivity
import com.syrovio.generator.module.purchase.PurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The app from its launcher on a phone of 360 x 740 dp, by touch: each control on the way is
 * shown with a size, inside the screen, and takes the touch at its centre (nothing covers it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    @Before
    fun setUp() {
        AppProcess.start()
        CacheManager.init(RuntimeEnvironment.getApplication())
    }

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private inline fun <reified T : Activity> follow(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        val next = Robolectric.buildActivity(T::class.java, intent).setup().get()
        idle(500)
        return next
    }

    private fun name(view: View) =
        if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /** Every control that code gave an id and made clickable has a size; outside lists it is inside the screen. */
    private fun checkControls(view: View, scrolled: Boolean = false) {
        if (view.visibility != View.VISIBLE) return
        if (view.id != View.NO_ID && view.isClickable) {
            assertTrue("${name(view)} is 0 px", view.width > 0 && view.height > 0)
            if (!scrolled) assertInsideScreen(view)
        }
        if (view !is ViewGroup) return
        val inList = scrolled || view is RecyclerView || view is ScrollView || view is NestedScrollView ||
            view is HorizontalScrollView
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            // the pages of a ViewPager2 beside the shown one
            if (view.parent is ViewPager2 && child.left != 0) continue
            checkControls(child, inList && view.parent !is ViewPager2)
        }
    }

    /** Returns the view's place in its window. */
    private fun assertInsideScreen(view: View): IntArray {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val screen = view.rootView
        assertTrue(
            "${name(view)} at ${at.toList()} ${view.width}x${view.height} is off the ${screen.width}x${screen.height} screen",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= screen.width && at[1] + view.height <= screen.height
        )
        return at
    }

    /** A finger's tap at the centre of the view: the view must be the one that the touch presses. */
    private fun tap(view: View) {
        assertTrue("${name(view)} is not shown", view.isShown)
        assertTrue("${name(view)} is 0 px", view.width > 0 && view.height > 0)
        val at = assertInsideScreen(view)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        idle(150)
        assertTrue("the touch at ${name(view)} did not reach it", view.isPressed)
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 160, MotionEvent.ACTION_UP, x, y, 0))
        idle(300)
    }

    /** A first start's guide lies over the tab it explains until its Skip is tapped. */
    private fun skipGuide(activity: Activity) {
        activity.window.decorView.findViewById<View>(R.id.skip)?.takeIf { it.isShown }?.let { tap(it) }
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id).also { checkControls(window.decorView) }

    @Test
    fun everyControlOnTheWayInFromTheStartIsShownAndTakesItsTouch() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        idle(4000)

        val personalized = follow<PersonalizedActivity>(splash)
        val genders = personalized.findViewById<RecyclerView>(R.id.genderRecyclerView)
        val tags = personalized.findViewById<RecyclerView>(R.id.tagRecyclerView)
        waitUntil("the genders and tags") { genders.childCount > 0 && tags.childCount > 0 }
        tap(genders.getChildAt(0))
        tap(tags.getChildAt(0).findViewById(R.id.cover))
        tap(personalized.view(R.id.btn_continue))
        waitUntil("the purchase screen") { shadowOf(personalized).peekNextStartedActivity() != null }

        val purchase = follow<PurchaseActivity>(personalized)
        idle(4000) // the close button shows after 3 s
        tap(purchase.view(R.id.iv_close))
        waitUntil("home") { shadowOf(purchase).peekNextStartedActivity() != null }

        val home = follow<HomeActivity>(purchase)
        skipGuide(home)
        // the hint lies over the empty prompt and hands its tap on
        tap(home.view(R.id.inputHint))
        assertEquals(
            "com.syrovio.generator.module.aiart.PromptInputActivity",
            shadowOf(home).nextStartedActivity?.component?.className
        )
        // the style picker: a dialog over the tab, closed by its own button
        tap(home.view(R.id.btnStyleMore))
        val styles = ShadowDialog.getLatestDialog()
        assertTrue("the style picker is not shown", styles.isShowing)
        styles.window!!.decorView.let { checkControls(it); tap(it.findViewById(R.id.close)) }
        assertFalse(styles.isShowing)
        tap(home.view(R.id.tabTemplates))
        skipGuide(home)
        tap(home.view(R.id.tabMine))
        tap(home.view(R.id.username))
        checkControls(follow<SignInActivity>(home).window.decorView)
        tap(home.view(R.id.setting))
        checkControls(follow<SettingsActivity>(home).window.decorView)
    }
}
