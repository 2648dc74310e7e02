/*
 * Extension helpers for Android views, intents and country gating. Each ViewPager helper wraps
 * lambdas in an anonymous OnPageChangeListener, registers it and returns it so it can be removed
 * later. setClickableText renders HTML and turns the first occurrence of a phrase into a coloured
 * link. The URL helpers send view intents and route store links to MarketUtils, and isMccAllowed
 * checks the device MCC against a fixed list.
 */
package com.bribeza.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager

/**
 * Because T is reified, T::class.java is known at each call site; extras are attached only when a
 * bundle is passed.
 */
inline fun <reified T : Activity> Activity.launchActivity(bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    if (bundle != null)
        intent.putExtras(bundle)
    startActivity(intent)
}

/**
 * crossinline is required because action runs inside the listener object rather than in the inline
 * body; only onPageScrolled forwards, and the other two callbacks do nothing.
 */
inline fun ViewPager.addOnPageScrolledListener(crossinline action: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            action(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(p0: Int) {}
        override fun onPageSelected(p0: Int) {}
    }
    addOnPageChangeListener(listener)
    return listener
}


/**
 * Every callback defaults to a no-op, so callers pass by name only the ones they need.
 */
fun ViewPager.addOnPageChangeListener(
    onPageScrollStateChanged: (state: Int) -> Unit = {},
    onPageScrolled: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit = { _, _, _ -> },
    onPageSelected: (position: Int) -> Unit = {}): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            onPageScrolled(position, positionOffset, positionOffsetPixels)

        override fun onPageSelected(position: Int) = onPageSelected(position)
    }
    addOnPageChangeListener(listener)
    return listener
}

fun TextView.setClickableText(html: String, linkText: String, @ColorInt linkColor: Int, callBack: (view : View) -> Unit) {
    // The spanned result is appended to a SpannableStringBuilder so that new spans can be set on
    // top of those produced from the HTML.
    val spanned = Html.fromHtml(html)
    val spannableStringBuilder = SpannableStringBuilder()
    spannableStringBuilder.append(spanned)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            callBack(view)
        }
    }
    // Although it extends UnderlineSpan, it switches underlining off and only sets the text colour
    // to linkColor.
    val underlineSpan = object : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = linkColor
            ds.isUnderlineText = false
        }
    }
    // Searches the rendered text, not the HTML source, so tags and entities in html do not shift
    // the offset. Only the first match gets the spans; if linkText is absent, indexOf gives -1,
    // and the text is shown without spans.
    val index = spannableStringBuilder.toString().indexOf(linkText)
    if (index >= 0) {
    // Both spans run from index up to index + linkText.length; e.g. a linkText of length 5 found
    // at 10 covers characters 10 through 14, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either
    // edge out of the spans.
    spannableStringBuilder.setSpan(
        clickableSpan,
        index,
        index + linkText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableStringBuilder.setSpan(
        underlineSpan,
        index,
        index + linkText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    }

    // LinkMovementMethod dispatches taps to the ClickableSpan; without it onClick would not fire.
    movementMethod = LinkMovementMethod.getInstance()
    text = spannableStringBuilder
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun Context.openUrl(url: String) {
    val intent = Intent()
    // NEW_TASK lets this start from a non-Activity Context; startActivity throws
    // ActivityNotFoundException when nothing can handle the URI.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.action = "android.intent.action.VIEW"
    val content_url = Uri.parse(url)
    intent.data = content_url
    startActivity(intent)
}

inline fun ViewPager.addOnPageSelectedListener(crossinline action: (position: Int) -> Unit): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int) {
        }

        override fun onPageSelected(p0: Int) {
            action(p0)
        }
    }
    addOnPageChangeListener(listener)
    return listener
}

inline fun ViewPager.addOnPageScrollStateChangedListener(crossinline action: (state: Int) -> Unit): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            action(state)
        }

        override fun onPageSelected(p0: Int) {
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }
    }
    addOnPageChangeListener(listener)
    return listener
}

// Store links go through the store helper, everything else opens as a plain URL.
fun Context.openStoreLink(url: String) {
    // A blank url returns early, so neither MarketUtils nor openUrl receives it.
    if (url.isBlank()) {
        return
    }
    val uri = Uri.parse(url);
    // uri.host is null for URIs without an authority, and == true treats that as no match; any
    // host containing play.google.com, subdomains included, also counts as a store link.
    if (uri.scheme == "market" || uri.host?.contains("play.google.com") == true) {
        MarketUtils.openMarket(this, url)
    } else {
        openUrl(url)
    }
}

/**
 * Matching is exact string equality, so the MCC must come back as the same three-digit text.
 */
private val mccCodes =
    arrayListOf("420", "424", "502", "286", "250", "724", "255", "310", "302", "346", "208", "262", "440", "520")

private val countryCodes =
    arrayListOf("SA", "AE", "MY", "TR", "RU", "BR", "UA", "US", "CA", "GB", "FR", "DE", "JP", "TH")

/**
 * True only when the value from DeviceUtil.getMcc equals one of the mccCodes strings.
 */
fun Context.isMccAllowed(): Boolean {
    return mccCodes.contains(DeviceUtil.getMcc(this))
}
