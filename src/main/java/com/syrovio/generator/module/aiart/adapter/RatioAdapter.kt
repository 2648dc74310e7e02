/*
 * Lists aspect-ratio choices as a ListAdapter of RadioItem, drawing a proportional icon and a
 * label for each, and keeps a single selected position that starts at 0. Tapping a different cell
 * moves the selection, refreshes the old and new cells, and passes the tapped item to onItemClick.
 * Tapping the already selected cell does nothing. Because selection is stored by position, it
 * stays at the same index when submitList changes the list.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.util.dpToPx
import databinding.ItemRatioBinding

class RatioAdapter : ListAdapter<RadioItem, RatioAdapter.RatioViewHolder>(DiffCallback()) {

    var onItemClick: ((RadioItem) -> Unit)? = null
    private var selectedPosition = 0

    /**
     * Identity uses full equality, while content compares only the radio label.
     */
    class DiffCallback : DiffUtil.ItemCallback<RadioItem>() {
        override fun areItemsTheSame(oldItem: RadioItem, newItem: RadioItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: RadioItem,
            newItem: RadioItem
        ): Boolean {
            return oldItem.radio == newItem.radio
        }
    }

    class RatioViewHolder(val binding: ItemRatioBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioViewHolder {
        val binding = ItemRatioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RatioViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RatioViewHolder, position: Int) {
        val item = getItem(position)
        // The longer side of the ratio icon is fixed at 16dp, the other follows the aspect ratio
        holder.binding.icon.updateLayoutParams<ViewGroup.LayoutParams> {
            // For w=16 and h=9, the width is 16dp and the height is 16dp × 9/16, converted to
            // pixels and truncated. Equal sides take the else branch and give a 16dp square.
            if (item.w > item.h) {
                width = 16.dpToPx()
                height = (16.dpToPx() * (item.h.toFloat() / item.w)).toInt()
            } else {
                width = (16.dpToPx() * (item.w.toFloat() / item.h)).toInt()
                height = 16.dpToPx()
            }
        }
        holder.binding.name.text = item.radio
        // Resource 0 clears the background on unselected cells.
        holder.binding.container.setBackgroundResource(if (position == selectedPosition) R.drawable.bg_ai_art_ratio else 0)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, because the bound position may have
            // shifted since binding. NO_POSITION means the holder has no current adapter position.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val tempPos = selectedPosition
            if (position != tempPos) {
                selectedPosition = position
                // Payload 0 marks a partial change. Since only the two-argument onBindViewHolder
                // is overridden, both cells still fully rebind.
                notifyItemChanged(tempPos, 0)
                notifyItemChanged(position, 0)
                onItemClick?.invoke(getItem(position))
            }
        }
    }
}
