/*
 * Binds a fixed list of SettingItem rows. Two maps keyed by position hold row state pushed in from
 * outside, the switch state and the unread count, and each setter redraws only its own row. Keying
 * by position holds because items is a fixed list. onBindViewHolder resets every view it touches
 * on each bind, so a recycled holder never shows another row's switch, arrow or dot.
 */
package com.syrovio.generator.module.mine.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.module.feedback.bean.FeedbackUnreadResponse
import databinding.ItemSettingBinding

/**
 * The settings rows: a tap goes to the listener; a switch row shows its checked state; a row given
 * an unread count above zero shows the unread dot.
 */
class SettingAdapter(private val items: List<SettingItem>) : RecyclerView.Adapter<SettingAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(itemBean: SettingItem, position: Int)
    }

    class Holder(val binding: ItemSettingBinding) : RecyclerView.ViewHolder(binding.root)

    private var listener: OnItemClickListener? = null
    /**
     * A position missing from the map binds as unchecked.
     */
    private val checked = mutableMapOf<Int, Boolean>()
    /**
     * A missing position counts as 0, so no dot shows.
     */
    private val unread = mutableMapOf<Int, Int>()

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun getItems(): List<SettingItem> = items

    fun setItemChecked(position: Int, isChecked: Boolean) {
        checked[position] = isChecked
        notifyItemChanged(position)
    }

    /**
     * Only the count is kept; for example 3 shows the dot, and a later 0 hides it again.
     */
    fun setUnreadCount(position: Int, response: FeedbackUnreadResponse) {
        unread[position] = response.unread
        notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.icon.setImageResource(item.icon)
        binding.text.setText(item.title)
        binding.info.text = item.info.orEmpty()
        // A subIcon of 0 means no label icon: the view is hidden and no image is set.
        binding.subIcon.visibility = if (item.subIcon != 0) View.VISIBLE else View.GONE
        if (item.subIcon != 0) binding.subIcon.setImageResource(item.subIcon)
        // Assigning the changed params back to the view makes it lay out again with the new width
        // and height.
        item.subIconSize?.let { size ->
            binding.subIcon.layoutParams = binding.subIcon.layoutParams.apply {
                width = size.width
                height = size.height
            }
        }
        binding.watermarkSwitch.visibility = if (item.switchable) View.VISIBLE else View.GONE
        binding.watermarkSwitch.isChecked = checked[position] ?: false
        // The switch and the arrow are exclusive: a switchable row shows the switch, every other
        // row the arrow.
        binding.more.visibility = if (item.switchable) View.GONE else View.VISIBLE
        binding.tvUnread.visibility = if ((unread[position] ?: 0) > 0) View.VISIBLE else View.GONE
        // bindingAdapterPosition is read when tapped, so it reports the holder's current position
        // rather than the one it had when bound.
        binding.root.setOnClickListener { listener?.onItemClick(item, holder.bindingAdapterPosition) }
    }
}
