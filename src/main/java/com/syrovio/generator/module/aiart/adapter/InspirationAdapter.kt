/*
 * Renders inspirations as a row of fixed-width cards, each loading the image from convertImage and
 * toggling two badges from isNsfw. updateInspirations swaps the whole backing list and redraws it.
 * A tap on a cover passes the card's position and the full list to the listener given to
 * setClickListener. Card width is worked out once from the screen width when the adapter is
 * constructed, and every new holder gets that width.
 */
package com.syrovio.generator.module.aiart.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.base.utils.clipToRoundedOutline
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.util.dpToPx
import com.blankj.utilcode.util.ScreenUtils
import valderel.AiArtInspirationsItemBinding

/**
 * Inspiration Adapter - items are sized to a fraction of the screen width
 */
class InspirationAdapter : RecyclerView.Adapter<InspirationAdapter.ViewHolder>() {
    /**
     * Null until setClickListener is called, so taps before then do nothing.
     */
    private var clickListener: ((position: Int, inspirations: List<AiArtInspiration>) -> Unit)? =
        null
    private val inspirations = ArrayList<AiArtInspiration>()

    class ViewHolder(val binding: AiArtInspirationsItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateInspirations(inspiration: List<AiArtInspiration>) {
        inspirations.clear()
        inspirations.addAll(inspiration)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return inspirations.size
    }

    fun setClickListener(inspirationClickListener: (position: Int, inspirations: List<AiArtInspiration>) -> Unit) {
        clickListener = inspirationClickListener
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val inspiration = inspirations[position]
        GlideUtils.with(holder.binding.root)
            .load(inspiration.convertImage)
            .into(holder.binding.cover)
        holder.binding.cover.setOnClickListener {
            // Passes the adapter's live backing list, not a copy, so its contents change after a
            // later updateInspirations.
            clickListener?.invoke(position, inspirations)
        }
        holder.binding.isNsfw.setVisibility(if (inspiration.isNsfw == 1) View.VISIBLE else View.GONE)
        holder.binding.premium.setVisibility(if (inspiration.isNsfw == 1) View.VISIBLE else View.GONE)
    }

    /**
     * Width = (ScreenWidth - 35dp) / 2.5
     */
    private val itemWidth = ((ScreenUtils.getScreenWidth() - 35.dpToPx()) / 2.5f).toInt()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = AiArtInspirationsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.root.clipToRoundedOutline(8.dpToPx())
        // The cast holds because inflating with the parent and attachToRoot false gives the root
        // layout params generated by the RecyclerView, and those extend MarginLayoutParams.
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // itemWidth is computed once when the adapter is built. For example, if getScreenWidth() returns
        // 1080 and dp(35) is 105, the width is (1080 - 105) / 2.5 = 390.
        layoutParams.width = itemWidth
        return ViewHolder(binding)
    }
}
