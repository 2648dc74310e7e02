/*
 * Pages inspiration cards into a RecyclerView from PagingData, with InspirationDiffCallback
 * deciding which items changed. onBindViewHolder fetches the item and lets the holder apply
 * margins, cover image and badges. It then hooks the whole card to the item listener and btnTry to
 * the secondary one. Listeners live in nullable fields set by the two setters and are read at
 * click time, so they can be set before or after the list is shown.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.syrovio.generator.base.utils.animateIn
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.view.placeholder
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.RequestOptions

import valderel.AiArtInspirationsItemBinding

/**
 * 分页版本的AI绘画灵感适配器
 */
class InspirationPagingAdapter : PagingDataAdapter<AiArtInspiration, InspirationPagingAdapter.InspirationViewHolder>(
    InspirationDiffCallback()
) {
    
    /**
     * Both stay null until set, so a click that comes earlier invokes nothing.
     */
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
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspirationViewHolder {
        val binding = AiArtInspirationsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InspirationViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: InspirationViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a position whose page has not loaded yet when placeholders are
        // enabled; then nothing is bound, yet animateIn still runs.
        if (item != null) {
            holder.binding.root.scaleOnTouch(0.95f)
            holder.bind(position, item)
            holder.binding.root.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
            holder.binding.btnTry.setOnClickListener {
                onSecondaryClickListener?.invoke(item)
            }
        }
        holder.itemView.animateIn()
    }
    
    /**
     * 灵感ViewHolder
     */
    class InspirationViewHolder(val binding: AiArtInspirationsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Built once per holder and reused for every bind; a multiplier of 0.25 asks for the
         * thumbnail at a quarter of the full size, shown until the full image arrives.
         */
        private val requestOptions = RequestOptions().sizeMultiplier(0.25f)
        fun bind(position: Int, inspiration: AiArtInspiration) {
            // 调整左右间距
            val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Margins alternate by position parity: position 0 gets 15dp on the left and none on
            // the right, position 1 the reverse, and position 2 the same as 0.
            val leftMargin = if (position % 2 == 0) 15.dpToPx() else 0
            val rightMargin = if (position % 2 == 0) 0 else 15.dpToPx()
            lp.setMargins(leftMargin, lp.topMargin, rightMargin, lp.bottomMargin)
            binding.root.layoutParams = lp
            // If getScreenWidth() returns 1080, the placeholder is about 474 by 600 (w / 0.79).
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
}
