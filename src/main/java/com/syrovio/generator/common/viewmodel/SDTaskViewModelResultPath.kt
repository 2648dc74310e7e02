/*
 * Prepares an image path for a ratio item: it decodes the source media at the item's size and
 * crops it to that aspect ratio into the given path, falling back to the original path when
 * decoding yields no bitmap.
 */
package com.syrovio.generator.common.viewmodel

import android.graphics.Bitmap
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.util.BitmapUtils
import java.io.File
import java.lang.ref.WeakReference

internal fun resultPath(file: File, localMedia: LocalMedia, radio: RadioItem, path: String): String {
    file.createNewFile()
    val image: WeakReference<Bitmap?>? = BitmapUtils.decodeWeakBitmap(localMedia.originPath, radio.w, radio.h)
    val bitmap: Bitmap? = image?.get()
    return if (bitmap != null) {
        // Converting to Double keeps the ratio fractional; a 3 by 4 item gives 0.75 rather than
        // integer 0.
        val rawSize = radio.w.toDouble() / radio.h
        BitmapUtils.cropToRatio(bitmap, rawSize, path)
        path
    } else {
        localMedia.originPath
    }
}
