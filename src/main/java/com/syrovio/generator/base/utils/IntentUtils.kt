/*
 * Helpers that launch external screens through view intents and wrap blocks with error capture.
 * Some link helpers first pin the intent to a fixed app package and, if that throws, retry without
 * the package or hand the raw value to openFallback. openFallback normalizes the URL scheme before
 * opening and shows a toast when nothing handles it. safeRun and safeCall report thrown errors to
 * Crashlytics and return them as a failed Result.
 */
package com.syrovio.generator.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrovio.generator.ai.moe.R
import com.bribeza.base.app.BaseApplication

fun Activity.openInstagram(context: Context, link: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
        `package` = "com.instagram.android"
    }
    // With no activity for the pinned package startActivity throws, so the catch retries the same
    // link unpinned; an exception from that retry is not caught.
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}

fun Activity.openViber(context: Context, deeplink: String) {
    // A failure here is only printed; no unpinned retry is made.
    try {
        // Percent-encodes '+' so it stays a literal plus after URI parsing, e.g. "+123" becomes
        // "%2B123".
        val formattedDeeplink = deeplink.replace("+", "%2B")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(formattedDeeplink)).apply {
            `package` = "com.viber.voip"
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun openAppSettings() {
    // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
    // one; the data "package:<this app's name>" picks this app's details screen.
    val companion = BaseApplication
    Intent().apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", companion.appContext.packageName, null)
    }.also {
        companion.appContext.startActivity(it)
    }
}

fun Activity.openLinkOrFallback(context: Context, link: String, rawValue: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: Exception) {
        // The raw value, not the link, is what openFallback normalizes and opens.
        openFallback(rawValue)
        e.printStackTrace()
    }
}

/**
 * Yields null and registers nothing when the fragment has no view yet.
 */
fun Fragment.observeWindowFocus(callback: (Boolean) -> Unit) =
    view?.viewTreeObserver?.addOnWindowFocusChangeListener(callback)

// Runs the block and builds a duration text that is not emitted anywhere
fun <T, R> T.measureWith(tag: String? = null, block: T.() -> R): R {
    val current = System.currentTimeMillis()
    val result = block()
    StringBuilder().apply {
        append(tag)
        append("@yolo_runtime")
        append(System.currentTimeMillis() - current)
        append("ms")
    }
    return result
}

/**
 * Returns block's result unchanged; exceptions from block propagate uncaught.
 */
fun <R> measure(tag: String? = null, block: () -> R): R {
    val current = System.currentTimeMillis()
    val result = block()
    StringBuilder().apply {
        append(tag)
        append("@yolo_runtime")
        append(System.currentTimeMillis() - current)
        append("ms")
    }
    return result
}

/**
 * Catches Throwable, so Errors as well as Exceptions come back as Result.failure.
 */
fun <T, R> T.safeRun(block: T.() -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
        Result.failure(e)
    }
}

/**
 * Same pinned-then-unpinned retry as openInstagram.
 */
fun Activity.openTwitter(context: Context, link: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
        `package` = "com.twitter.android"
    }
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}

fun Activity.openWhatsapp(context: Context, deeplink: String) {
    try {
        val formattedDeeplink = deeplink.replace("+", "%2B")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(formattedDeeplink)).apply {
            `package` = "com.whatsapp"
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@SuppressLint("WrongConstant")
fun Activity.openFallback(url: String?) {
    if (url.isNullOrBlank()) {
        return
    } else {
        var formatUrl = url
        if (formatUrl.startsWith("www.", true)) {
            formatUrl = "http://" + formatUrl
        } else if (formatUrl.startsWith("HTTPS", true)) {
            formatUrl = formatUrl.replace("HTTPS", "https")
        } else if (formatUrl.startsWith("HTTP", true)) {
            formatUrl = formatUrl.replace("HTTP", "http")
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // Normalizing also lowercases the scheme before the intent is sent.
            setDataAndNormalize(Uri.parse(formatUrl))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // When no handler exists, a short toast replaces a crash.
            e.printStackTrace()
            ToastUtils.showShort(R.string.result_browser_not_exist)
        }
    }
}

/**
 * safeRun without a receiver.
 */
fun <R> safeCall(block: () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
        Result.failure(e)
    }
}
