/*
 * Builds a placeholder drawable the size of the preview. The placeholder icon is scaled into a
 * centered square whose side is 45% of previewWidth, on an otherwise transparent ARGB_8888 bitmap
 * created fresh on each call.
 */
package com.syrovio.generator.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.syrovio.generator.ai.moe.R

fun ImageView.placeholder(previewWidth: Int, previewHeight: Int): Drawable {
    val widthRatio = 0.45f
    val picDefWidth = previewWidth.toFloat() * widthRatio
    val options = BitmapFactory.Options()
    options.outWidth = picDefWidth.toInt()
    options.outHeight = picDefWidth.toInt()
    val bitmap = BitmapFactory.decodeResource(
        resources,
        R.drawable.neo_ic_placeholder,
        options
    )
    val drawingCache = Bitmap.createBitmap(
        previewWidth,
        previewHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(drawingCache)
    val paint = Paint()
    // Example with a 200 by 300 preview: the side is 90 and the insets are 55 and 105, giving dst
    // (55, 105, 145, 195), a 90 by 90 square in the middle.
    val width = ((previewWidth.toFloat() - picDefWidth) / 2.0f).toInt()
    val height = ((previewHeight.toFloat() - picDefWidth) / 2.0f).toInt()
    val dst = Rect(
        width,
        height,
        previewWidth - width,
        previewHeight - height
    )
    canvas.drawBitmap(bitmap, null, dst, paint)
    return BitmapDrawable(resources, drawingCache)
}
