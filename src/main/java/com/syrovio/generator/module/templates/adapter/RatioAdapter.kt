/*
 * Lists aspect-ratio choices as a ListAdapter of RadioItem and tracks one selected row by
 * position. Each row shows the ratio text and an icon sized to that ratio, and it is marked
 * selected when its position equals selectedIndex. A tap moves the selection, redraws the old and
 * new rows, then passes the item to onItemClick. getSelectedItem reads the item at the stored
 * index, so it needs a submitted list that reaches that index.
 */
package com.syrovio.generator.module.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRatioBinding
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.util.dpToPx

/**
 * @description 宽高比适配器
 */
class RatioAdapter : ListAdapter<RadioItem, RatioAdapter.ViewHolder>(DiffCallback()) {

    class ViewHolder(val binding: ItemRatioBinding) :
        RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<RadioItem>() {
        override fun areItemsTheSame(oldItem: RadioItem, newItem: RadioItem) = oldItem == newItem

        override fun areContentsTheSame(oldItem: RadioItem, newItem: RadioItem) =
            oldItem.radio == newItem.radio
    }

    /**
     * Starts at 0, so the first item is selected by default. It stores a position, so submitting a
     * new list does not move it.
     */
    private var selectedIndex = 0

    var onItemClick: ((RadioItem) -> Unit)? = null

    fun getSelectedItem(): RadioItem {
        return getItem(selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemRatioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.name.text = item.radio
        holder.binding.root.isSelected = position == selectedIndex
        // Scale the icon to the item's aspect ratio within a 22dp box
        holder.binding.icon.layoutParams = holder.binding.icon.layoutParams.apply {
            val isHorizontal = item.w > item.h
            // For example, w=16 and h=9 is horizontal, giving a width of 22dp and a height of
            // 22dp*9/16, about 12.4dp. A square item takes the else branches and gets 22dp on both
            // sides.
            width =
                if (isHorizontal) 22.dpToPx() else (22.dpToPx() * (item.w.toFloat() / item.h)).toInt()
            height =
                if (isHorizontal) (22.dpToPx() * (item.h.toFloat() / item.w)).toInt() else 22.dpToPx()
        }

        holder.binding.root.setOnClickListener {
            // The position is read at tap time, because the position passed to bind can be out of
            // date after items move.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val lastPosition = selectedIndex
            if (lastPosition == position) return@setOnClickListener
            selectedIndex = position
            // The payload -1 is not read here: this adapter does not override the payload overload
            // of onBindViewHolder, so both rows get a full bind.
            notifyItemChanged(lastPosition, -1)
            notifyItemChanged(selectedIndex, -1)
            onItemClick?.invoke(getItem(position))
        }
    }

}
