/*
 * Glide listener for the cover image: failure marks the fragment as failed, while success in edit
 * mode 1 stores a ratio taken from the bitmap and resizes the cover to fit, then runs the callback
 * and enables the cover.
 */
package com.syrovio.generator.module.templates

import android.graphics.Bitmap
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.util.DensityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PictureLoadListener(
    private val fragment: TemplateEditorFragment,
    private val onSuccess: () -> Unit,
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean,
    ): Boolean {
        e?.printStackTrace()
        fragment.setLoadFailed(true)
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        val parent = fragment.requireActivity() as TemplateEditorActivity
        if (parent.editMode() == 1) {
            resource?.let {
                // Division by ten is truncated: a 1024x768 bitmap gives the ratio 102:76.
                val ratioX = (it.width / 10.0).toInt()
                val ratioY = (it.height / 10.0).toInt()
                fragment.editorViewModel.setRadio(RadioItem("$ratioX:$ratioY", ratioX, ratioY))
                val maxAppointmentHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
                val coverNoPaddingWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)
                val maxAspectRatio = coverNoPaddingWidth.toDouble() / maxAppointmentHeight
                val binding = fragment.binding
                binding.cover.layoutParams.apply {
                    // The cover is bounded by 55% of screen height and by screen width minus 40
                    // dp; narrower images fill that height, wider ones that width. On a 1080x2400
                    // screen where 40 dp is 120 px, the bounds are 960x1320 with a limit near
                    // 0.727, so 102:76 (about 1.342) gets width 960 and height 715.
                    if (ratioX.toDouble() / ratioY < maxAspectRatio) {
                        width = (ratioX.toDouble() / ratioY * maxAppointmentHeight).toInt()
                        height = maxAppointmentHeight
                    } else {
                        width = coverNoPaddingWidth
                        height = (coverNoPaddingWidth.toDouble() / (ratioX.toDouble() / ratioY)).toInt()
                    }
                    binding.cover.layoutParams = this
                }
            }
        }
        onSuccess()
        fragment.binding.cover.isEnabled = true
        return false
    }
}
