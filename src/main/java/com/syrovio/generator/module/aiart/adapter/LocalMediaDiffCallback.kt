package com.syrovio.generator.module.aiart.adapter

import androidx.recyclerview.widget.DiffUtil

import com.syrovio.generator.data.model.media.LocalMedia

/**
 * areItemsTheSame treats items with the same id as the same entry, and areContentsTheSame compares the whole items
 * with ==.
 */
class LocalMediaDiffCallback : DiffUtil.ItemCallback<LocalMedia>() {
    override fun areContentsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean {
        return oldItem.id == newItem.id
    }
}
