package com.syrovio.generator.util

import android.content.Context

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun Fragment.showFragmentToastRes(@StringRes resId: Int?, type: Int = CustomToast.TYPE_NORMAL) {
    // A null id becomes an empty string, which showToastInternal drops, so no toast appears.
    val validResId = if (resId == null) "" else {
        resources.getString(resId)
    }
    // activity is null when detached, and the nullable receiver then returns early.
    activity.showToastInternal(validResId, type)
}

fun Context.showToastRes(@StringRes resId: Int?, type: Int = CustomToast.TYPE_NORMAL) {
    val validResId = if (resId == null) "" else {
        resources.getString(resId)
    }
    showToastInternal(validResId, type)
}

fun Context.showToast(text: String?, type: Int = CustomToast.TYPE_NORMAL) {
    showToastInternal(text, type)
}

fun Fragment.showFragmentToast(text: String?, type: Int = CustomToast.TYPE_NORMAL) {
    activity.showToastInternal(text, type)
}

private fun Context?.showToastInternal(text: String?, type: Int) {
    if (this == null) return
    if (text == null || text.isBlank()) return
    // Skips contexts whose lifecycle is already DESTROYED.
    if (this is LifecycleOwner && this.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    CustomToast(this, type = type).setMessage(text)
}
