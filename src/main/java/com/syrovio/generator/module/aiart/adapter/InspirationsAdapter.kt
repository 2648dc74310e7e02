/*
 * Shows inspiration cards from a plain in-memory list, optionally capped at limit rows.
 * updateItems replaces the list and redraws everything, and getItemCount applies the cap.
 * onBindViewHolder hands each item to the holder for margins, cover and badges, then wires the
 * card and btnTry clicks to the two stored listeners. The holder binds exactly as the paging
 * variant's does, and DiffCallback compares identity by equality and content by styleId.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.view.placeholder
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.RequestOptions

import valderel.AiArtInspirationsItemBinding

/**
 * AI绘画灵感列表适配器
 */
class InspirationsAdapter(private val limit: Int? = null) : RecyclerView.Adapter<InspirationsAdapter.InspirationViewHolder>() {
    
    /**
     * Backing list for every read: getItemCount, onBindViewHolder, getCurrentItems and getItemAt
     * all use it. getCurrentItems hands out this same object, not a copy, so callers see later
     * updateItems changes.
     */
    private val items = mutableListOf<AiArtInspiration>()
    private var onItemClickListener: ((AiArtInspiration) -> Unit)? = null
    private var onSecondaryClickListener: ((AiArtInspiration) -> Unit)? = null
    
    /**
     * 设置项目点击监听器
     */
    fun setOnItemClickListener(listener: (AiArtInspiration) -> Unit) {
        onItemClickListener = listener
    }
    
    /**
     * 设置次要点击监听器
     */
    fun setOnSecondaryClickListener(listener: (AiArtInspiration) -> Unit) {
        onSecondaryClickListener = listener
    }
    
    /**
     * 更新项目列表
     */
    fun updateItems(newItems: List<AiArtInspiration>?) {
        items.clear()
        // Null and empty input both leave the list cleared, so the count drops to 0.
        if (!newItems.isNullOrEmpty()) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }
    
    /**
     * 获取当前项目列表
     */
    fun getCurrentItems(): List<AiArtInspiration> = items
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspirationViewHolder {
        val binding = AiArtInspirationsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InspirationViewHolder(binding)
    }
    
    override fun getItemCount(): Int {
        // With limit 6, ten items show 6 and three items show 3; with no limit, all items show.
        return limit?.let { minOf(it, items.size) } ?: items.size
    }
    
    override fun onBindViewHolder(holder: InspirationViewHolder, position: Int) {
        // The click lambdas capture this item at bind time, so a click reports the item the row
        // showed when it was last bound.
        val item = items[position]
        holder.binding.root.scaleOnTouch(0.95f)
        holder.bind(position,item)
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
        holder.binding.btnTry.setOnClickListener {
            onSecondaryClickListener?.invoke(item)
        }
    }
    
    /**
     * 获取指定位置的项目
     */
    fun getItemAt(position: Int): AiArtInspiration = items[position]
    
    /**
     * 灵感ViewHolder
     */
    class InspirationViewHolder(val binding: AiArtInspirationsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Shared across binds of this holder; the 0.25 multiplier loads the same image at quarter
         * size as a thumbnail shown until the full image arrives.
         */
        private val requestOptions = RequestOptions().sizeMultiplier(0.25f)
        fun bind(position: Int, inspiration: AiArtInspiration) {
            // 调整左右间距
            val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Even positions take 15dp on the left and odd ones 15dp on the right, with the other
            // side zero; for example, position 3 gets left 0 and right 15dp.
            val leftMargin = if (position % 2 == 0) 15.dpToPx() else 0
            val rightMargin = if (position % 2 == 0) 0 else 15.dpToPx()
            lp.setMargins(leftMargin, lp.topMargin, rightMargin, lp.bottomMargin)
            binding.root.layoutParams = lp
            // Placeholder size. If getScreenWidth() returns 1080, w ≈ 474 and h = w / 0.79 ≈ 600.
            val w = ScreenUtils.getScreenWidth() * 0.43888888f
            val h = w / 0.79f

            GlideUtils.with(binding.cover)
                .load(inspiration.convertImage)
                .thumbnail(GlideUtils.with(binding.cover).load(inspiration.convertImage).apply(requestOptions))
                .placeholder(binding.cover.placeholder(w.toInt(), h.toInt()))
                .into(binding.cover)
            
            // 根据isNsfw字段控制NSFW标识的显示
            if (inspiration.isNsfw==1) {
                binding.isNsfw.visibility = View.VISIBLE
                binding.premium.visibility = View.VISIBLE
            } else {
                // Any isNsfw value other than 1 lands here and hides the premium badge as well as
                // the NSFW one.
                binding.isNsfw.visibility = View.GONE
                binding.premium.visibility = View.GONE
            }
        }
    }
    
    /**
     * 差异回调
     */
    class DiffCallback : DiffUtil.ItemCallback<AiArtInspiration>() {
        override fun areItemsTheSame(oldItem: AiArtInspiration, newItem: AiArtInspiration): Boolean {
            // Two items count as the same only when equal by equals. DiffUtil then asks
            // areContentsTheSame only for such pairs, which counts them unchanged when their
            // styleId matches, whatever other fields hold.
            return oldItem == newItem
        }
        
        override fun areContentsTheSame(oldItem: AiArtInspiration, newItem: AiArtInspiration): Boolean {
            return oldItem.styleId == newItem.styleId
        }
    }
}
