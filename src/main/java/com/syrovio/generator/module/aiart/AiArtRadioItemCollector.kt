package com.syrovio.generator.module.aiart

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.util.DimensionUtils
import kotlinx.coroutines.flow.FlowCollector

class AiArtRadioItemCollector(
    private val fragment: AiArtFragment,
) : FlowCollector<RadioItem> {

    // Fits the preview into a 36dp box keeping the item's aspect ratio.
    private fun applyPreviewSize(value: RadioItem, fragment: AiArtFragment) {
        // The longer side becomes 36dp; e.g. w=200, h=100 gives 36dp by 18dp, truncated to whole
        // pixels.
        val sizePair = when {
            value.w > value.h -> {
                DimensionUtils.dpToPx(36) to DimensionUtils.dpToPx(36) / (value.w.toFloat() / value.h)
            }

            value.w < value.h -> {
                DimensionUtils.dpToPx(36) * (value.w.toFloat() / value.h) to DimensionUtils.dpToPx(36)
            }

            else -> {
                DimensionUtils.dpToPx(36) to DimensionUtils.dpToPx(36)
            }
        }
        fragment.binding.selectPhotoResult.updateLayoutParams<ViewGroup.LayoutParams> {
            width = sizePair.first.toInt()
            height = sizePair.second.toInt()
        }
    }

    override suspend fun emit(value: RadioItem) {
            // Posted to the view, so the layout params change on the main thread in a later
            // message.
            fragment.binding.selectPhotoResult.post {
                applyPreviewSize(value, fragment)
        }
    }
}
