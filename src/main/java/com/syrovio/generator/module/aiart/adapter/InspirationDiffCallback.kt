/*
 * Tells DiffUtil that two inspirations are the same item when their style ids match, and unchanged
 * when equals holds, so an edited entry with the same id is rebound in place rather than replaced.
 */
package com.syrovio.generator.module.aiart.adapter

import androidx.recyclerview.widget.DiffUtil
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration

/**
 * Inspiration diff callback - items match by style id
 */
class InspirationDiffCallback : DiffUtil.ItemCallback<AiArtInspiration>() {
    override fun areItemsTheSame(oldItem: AiArtInspiration, newItem: AiArtInspiration): Boolean {
        return oldItem.styleId == newItem.styleId
    }

    override fun areContentsTheSame(oldItem: AiArtInspiration, newItem: AiArtInspiration): Boolean {
        return oldItem == newItem
    }

}
