/*
 * Wraps Glide's listener callbacks in a suspending call, so a caller can wait for the picture
 * before going on.
 */
package com.syrovio.generator.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syrovio.generator.common.GlideUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Loads [url] into this view: true once the picture is ready, false when it fails to load. */
suspend fun ImageView.loadImage(url: String?): Boolean = suspendCancellableCoroutine { cont ->
    GlideUtils.with(this).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // The isActive check skips resuming a continuation that was cancelled or already
            // resumed.
            if (cont.isActive) cont.resume(false)
            // Returning false leaves Glide to handle the failure and set the view as usual.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            if (cont.isActive) cont.resume(true)
            return false
        }
    }).into(this)
}
