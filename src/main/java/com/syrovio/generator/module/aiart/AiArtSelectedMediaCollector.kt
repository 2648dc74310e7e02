package com.syrovio.generator.module.aiart

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.view.isVisible
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.ResourceUtils
import com.syrovio.generator.common.ImageLoader
import com.syrovio.generator.data.model.media.LocalMedia
import kotlinx.coroutines.flow.FlowCollector

class AiArtSelectedMediaCollector(
    private val fragment: AiArtFragment,
) : FlowCollector<LocalMedia?> {

    /**
     * A null value means no photo, so the preview and space hide and the settings icon shows.
     */
    override suspend fun emit(value: LocalMedia?) {
        fragment.binding.selectPhotoResult.isVisible = value != null
        fragment.binding.space.isVisible = value != null
        fragment.binding.settingsIcon.isVisible = value == null
        value?.let {
            ImageLoader.with(fragment).load(it.originPath)
                .into(fragment.binding.selectPhotoResult)
        }
        if (value != null) {
            fragment.binding.settingsText.text = fragment.getString(R.string.premium_change_settings)
            // Clears the gradient set in the null branch, since the shader otherwise stays on the
            // paint.
            fragment.binding.settingsText.paint.shader = null
            fragment.binding.settingsText.invalidate()
        } else {
            fragment.binding.settingsText.text =
                fragment.getString(R.string.premium_choose_settings)
            fragment.binding.settingsText.let { textView ->
                // Rough estimate of the text width for the gradient.
                val textWidth = textView.paint.textSize * textView.text.length * 0.6f
                textView.paint.shader = LinearGradient(
                    0f, 0f, textWidth, 0f,
                    ResourceUtils.getColor(textView, R.color.color_36B6FF),
                    ResourceUtils.getColor(textView, R.color.color_F45CFF), Shader.TileMode.CLAMP
                )
                textView.invalidate()
            }
        }
    }
}
