/*
 * Builds a watermark bitmap from drawable resources, with sizes given in dp and converted to
 * pixels. The watermark image is always scaled to 105 by 35 dp. When onlyWatermark is false, that
 * image is drawn 10.5 dp down on a new transparent canvas, and a 21 dp icon is placed at the top
 * right.
 */
package com.syrovio.generator.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable

import com.syrovio.generator.ai.moe.R
import com.blankj.utilcode.util.SizeUtils

object WatermarkBitmap {

    // Sizes are in dp and converted to pixels before use.
    fun create(context: Context, onlyWatermark: Boolean = false): Bitmap {
        val watermarkBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.neo_img_watermark)
        val watermarkWidth = 105f
        val watermarkHeight = 35f
        val watermarkMarginTop = 10.5f
        val proLeft = 93f
        val proWidth = 21f
        val proHeight = 21f
        // The canvas is 93 + 21 = 114 dp wide, so the icon ends at the right edge, and 35 + 10.5 =
        // 45.5 dp tall, so the watermark ends at the bottom.
        val width = proLeft + proWidth
        val height = watermarkHeight + watermarkMarginTop

        val scaledWatermarkBitmap = Bitmap.createScaledBitmap(
            watermarkBitmap,
            SizeUtils.dp2px(watermarkWidth),
            SizeUtils.dp2px(watermarkHeight),
            false
        );
        if (onlyWatermark) {
            return scaledWatermarkBitmap;
        }
        val resultBitmap =
            Bitmap.createBitmap(SizeUtils.dp2px(width), SizeUtils.dp2px(height), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        val paint = Paint()
        paint.isAntiAlias = true

        canvas.drawBitmap(scaledWatermarkBitmap, 0f, SizeUtils.dp2px(watermarkMarginTop).toFloat(), paint)
        val proBitmap = context.getDrawable(R.drawable.neo_ic_edit_logo_close)
        val scaledProBitmap = Bitmap.createScaledBitmap(
            (proBitmap as BitmapDrawable).bitmap,
            SizeUtils.dp2px(proWidth),
            SizeUtils.dp2px(proHeight),
            false
        );
        // The icon is drawn after the watermark, so it paints over the watermark where they
        // overlap, from 93 to 105 dp across and 10.5 to 21 dp down.
        canvas.drawBitmap(scaledProBitmap, SizeUtils.dp2px(proLeft).toFloat(), 0f, paint)
        return resultBitmap
    }

}
