/*
 * Backs a pager of inspiration pictures. setData replaces the whole list and redraws every page.
 * Binding a page loads that item's convertImage into its cover through GlideUtils.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import valderel.AiArtInspirationPreviewItemBinding

/**
 * Pages of the inspiration preview: one picture an inspiration. isFullWidth lets a page fill the
 * pager's width (tablets) instead of keeping the picture's own fit.
 */
class InspirationPreviewAdapter : RecyclerView.Adapter<InspirationPreviewAdapter.ViewHolder>() {

    /**
     * Read only when a page view is created, so set it before the pages are built; pages already
     * made keep their width.
     */
    var isFullWidth = false

    private val items = ArrayList<AiArtInspiration>()

    class ViewHolder(val binding: AiArtInspirationPreviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<AiArtInspiration>) {
        // The data is copied into this adapter's own list, so later changes to the caller's list
        // reach the pager only through another setData call.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AiArtInspirationPreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (isFullWidth) {
            // Changes only the width of the layout params inflated against the parent, keeping
            // their other values. Assigning them back applies the change.
            binding.root.layoutParams = binding.root.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        GlideUtils.with(holder.binding.cover)
            .load(items[position].convertImage)
            .into(holder.binding.cover)
    }

    override fun getItemCount() = items.size
}
