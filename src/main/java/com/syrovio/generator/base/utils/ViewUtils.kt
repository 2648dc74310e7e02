/*
 * Extension helpers for views. They cover inset listeners that turn systemBars insets into padding
 * or margins, a per-view click debounce stored in a view tag, press feedback, visibility and hit
 * tests, rounded clipping and a larger tap area. The listener-based inset helpers install a
 * listener when enabled is true and clear it when false. Their listeners return the insets
 * unconsumed. The bottom and right helpers only act when the inset is no larger than the framework
 * navigation bar dimen. The touch listeners return false, so events still reach normal click
 * handling.
 */
package com.syrovio.generator.base.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.blankj.utilcode.util.BarUtils
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.util.dpToPx

/**
 * Portrait pads the top by the status bar inset; landscape sets top padding to 0. The other three
 * paddings are kept.
 */
private fun applyTopInsetPadding(root: View, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val isLandscape = root.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    val topPadding = if (!isLandscape) systemBars.top else 0
    v.setPadding(v.paddingLeft, topPadding, v.paddingRight, v.paddingBottom)
    return insets
}

private fun applyBottomInsetPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val navibarHeight = v.context.getNavigationBarHeight()
    val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
    // Padding is applied only when the bottom inset is no taller than the nav bar dimen; for
    // example, an inset of 0 or 48 passes with a 48px bar. A larger inset leaves the old bottom
    // padding in place.
    if (bottom <= navibarHeight) {
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
    }
    return insets
}

private fun applyBottomMargin(baseBottomMargin: Int, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val navibarHeight = v.context.getNavigationBarHeight()
    val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
    if (bottom <= navibarHeight) {
        // Needs MarginLayoutParams, or this cast throws. The new margin is the inset plus the base
        // captured when the listener was set; for example, 48 + 16 = 64.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottom + baseBottomMargin)
        v.layoutParams = params
    }
    return insets
}


private fun applyLeftTopBottomInsetPadding(root: View, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val isLandscape = root.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val navibarHeight = v.context.getNavigationBarHeight()
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    val bottom = systemBars.bottom
    // Unlike applyBottomInsetPadding, a bottom inset taller than the nav bar sets bottom padding
    // to 0 instead of keeping it.
    val bottomPadding = if (bottom <= navibarHeight) {
        bottom
    } else {
        0
    }
    val topPadding = if (isLandscape) {
        0
    } else {
        systemBars.top
    }

    // Landscape pads the left edge and not the top; portrait pads the top and zeroes the left.
    // Right padding is always kept.
    val leftPadding = if (isLandscape) {
        systemBars.left
    } else {
        0
    }

    v.setPadding(leftPadding, topPadding, v.paddingRight, bottomPadding)
    return insets
}


private fun Context.getNavigationBarHeight(): Int {
    val resources = resources
    // Looks up the framework dimen by name at runtime. If it is not found, the height is 0, and
    // the bottom and right checks then pass only a zero inset.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

// --- window insets (enabled installs the listener, disabled removes it) ---

fun View.setBottomInsetPadding(enabled: Boolean) {
    if (enabled) {
        // ViewCompat keeps one inset listener per view, so enabling two of these helpers on the
        // same view leaves only the last.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> applyBottomInsetPadding(v, insets) }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setBottomMarginInset(enabled: Boolean) {
    if (enabled) {
        // The base margin is read once, so each inset dispatch computes inset plus base instead of
        // adding onto the margin the previous dispatch set.
        val baseMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> applyBottomMargin(baseMargin, v, insets) }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setTopInsetPadding(enabled: Boolean) {
    if (enabled) {
        // The receiver is passed as root, so orientation is read from this same view's resources.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> applyTopInsetPadding(this@setTopInsetPadding, v, insets)}
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setLeftTopBottomInset(enabled: Boolean) {
    if (enabled) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> applyLeftTopBottomInsetPadding(this@setLeftTopBottomInset, v, insets) }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setTopMarginWithNavBar(enabled: Boolean) {
    if (enabled) {
        // Sets the margin once, without a listener: the current top margin plus the BarUtils nav
        // bar height in portrait, or plus 0 in landscape.
        val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val barHeight = BarUtils.getNavBarHeight()
        val navHeight = if (isLandscape) 0 else barHeight
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            topMargin + navHeight,
            params.rightMargin,
            params.bottomMargin
        )
        layoutParams = params
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setRightInsetPadding(enabled: Boolean) {
    if (enabled) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> applyRightInsetPadding(v, insets) }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

private fun applyRightInsetPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val insetRight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).right
    val navibarHeight = v.context.getNavigationBarHeight()
    // The right inset follows the same rule as the bottom helpers: padding changes only when it is
    // at most the nav bar dimen.
    if (insetRight <= navibarHeight) {
        v.setPadding(v.paddingLeft, v.paddingTop, insetRight, v.paddingBottom)
    }
    return insets
}

// --- colors / filters / clicks ---------------------------------------

private const val DEFAULT_CLICK_INTERVAL_MS = 500L
/**
 * Key for the last accepted click time, stored through View.setTag as a Long.
 */
private const val TAG_LAST_CLICK_TIME = -2076695469

fun View.isDebounced(): Boolean = isDebounced(0L)

fun View.isDebounced(intervalMillis: Long): Boolean {
    // Passing 0 selects the 500 ms default.
    val interval = if (intervalMillis == 0L) DEFAULT_CLICK_INTERVAL_MS else intervalMillis
    val now = System.currentTimeMillis()
    val last = getTag(TAG_LAST_CLICK_TIME)?.let { it as Long } ?: 0L
    // When the stored time is ahead of the clock, the tag resets to 0 and this click goes through.
    if (last > now) {
        // 本地时间被回拨，忽略本次
        setTag(TAG_LAST_CLICK_TIME, 0L)
        return false
    }
    // Only accepted clicks update the tag, so the window runs from the last accepted click. With
    // it at 1000, a click at 1300 is blocked; one at 1600 passes and 1600 is stored.
    return if (now - last < interval) {
        true
    } else {
        setTag(TAG_LAST_CLICK_TIME, now)
        false
    }
}

fun setDebouncedClickListeners(views: Array<View?>, block: (View) -> Unit) {
    // One listener serves every view, but each view keeps its own tag, so views are throttled
    // separately. Null entries are skipped.
    val listener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.isDebounced()) return
            block(v)
        }
    }
    views.forEach { it?.setOnClickListener(listener) }
}

/**
 * Returns -1 when the lookup throws, and setColorFilterOnTouch treats -1 as no color.
 */
fun View.colorCompat(colorRes: Int): Int = runCatching {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.resources.getColor(colorRes, null)
    } else {
        @Suppress("DEPRECATION")
        context.resources.getColor(colorRes)
    }
}.onFailure { it.printStackTrace() }.getOrDefault(-1)

fun ImageView.setColorFilterOnTouch() {
    // Tints the image while pressed and clears the filter on release or cancel. This replaces any
    // touch listener already on the view.
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val dark = colorCompat(R.color.color_4D000000)
                if (dark != -1) setColorFilter(dark, PorterDuff.Mode.SRC_IN)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setColorFilter(null)
            }
        }
        false
    }
}

// --- geometry / visibility -------------------------------------------

fun isVisiblePercentAtLeast(view: View?, percent: Int): Boolean {
    val localVisibleRect = Rect()
    // Only a view whose getLocalVisibleRect returns true is measured; a null view or one with no
    // visible part gives false.
    return if (view?.getLocalVisibleRect(localVisibleRect) == true) {
        val vh = view.height.toDouble()
        val vw = view.width.toDouble()
        val rl = localVisibleRect.left.toDouble()
        val rt = localVisibleRect.top.toDouble()
        val rr = localVisibleRect.right.toDouble()
        val rb = localVisibleRect.bottom.toDouble()

        // Only the first clipped edge (left, right, top, bottom) decides the visible ratio
        val visiblePercent = when {
            // Each case takes the visible share along one axis. For example, width 200 with the
            // left clipped at 50 gives (200 - 50) / 200 = 0.75, which passes for percent up to 75.
            rl != 0.0 -> (vw - rl) / vw
            rr != vw -> rr / vw
            rt != 0.0 -> (vh - rt) / vh
            rb != vh -> rb / vh
            else -> 1.0
        }
        visiblePercent * 100 >= percent
    } else {
        false
    }
}

// --- view touch helpers ----------------------------------------------

fun View.scaleOnTouch(scale: Float = 0.9f) {
    // Shrinks the view on press and animates back to full size over 100 ms on release or cancel.
    // It sets the view's single touch listener, so it replaces setColorFilterOnTouch on the same
    // view.
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scaleX = scale
                scaleY = scale
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .apply { duration = 100; start() }
            }
        }
        false
    }
}

fun isTouchInside(event: MotionEvent?, view: View?): Boolean {
    val v = view ?: return false
    val e = event ?: return false
    if (v.visibility != View.VISIBLE) return false
    val loc = IntArray(2)
    v.getLocationOnScreen(loc)
    val l = loc[0]
    val t = loc[1]
    val r = l + v.width
    val b = t + v.height
    // Compares raw screen coordinates with the on-screen bounds using strict inequalities, so a
    // touch on an edge pixel counts as outside. Views that are not VISIBLE never match.
    return e.rawX > l && e.rawX < r && e.rawY > t && e.rawY < b
}

/**
 * Stops at the first view containing the touch; a null event or an all-null list gives false.
 */
fun MotionEvent?.isTouchInsideAny(vararg views: View?): Boolean = views.any { it != null && isTouchInside(this, it) }

/**
 * 给视图应用圆角外轮廓裁切。
 */
fun View.clipToRoundedOutline(radiusPx: Int) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View?, outline: Outline?) {
            v ?: return
            outline ?: return
            // The rectangle uses the view's size at the moment the outline is requested, so it
            // follows later resizes.
            outline.setRoundRect(0, 0, this@clipToRoundedOutline.width, this@clipToRoundedOutline.height, radiusPx.toFloat())
        }
    }
}

// --- visibility and touch area -------------------------------------------

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Widens the tap area of a small view (a close button) by extraPx on each side, through its
 * parent's TouchDelegate, once the parent has been laid out.
 */
fun View.expandTouchArea(extraPx: Int = 12.dpToPx()) {
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        // Negative insets grow the hit rectangle; for example, a 40x40 view with extraPx 36
        // becomes 112x112.
        rect.inset(-extraPx, -extraPx)
        // A parent holds one TouchDelegate, so calling this on two children of the same parent
        // leaves only the later one widened.
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
