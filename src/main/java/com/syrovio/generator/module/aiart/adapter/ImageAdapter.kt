/*
 * Shows a list of inspiration images, loading each item's convertImage into its row through
 * GlideUtils. setItems replaces the list wholesale and redraws, and setFitCenter picks how the
 * images are scaled.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration

import databinding.ItemImageBinding

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    private val items = mutableListOf<AiArtInspiration>()
    private var fitCenter: Boolean = false

    /**
     * Does not notify the adapter, so only rows bound after this call pick up the new scale type.
     */
    fun setFitCenter(fitCenter: Boolean) {
        this.fitCenter = fitCenter
    }

    fun setItems(templates: List<AiArtInspiration>) {
        items.clear()
        items.addAll(templates)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            ItemImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]

        // Set on every bind because recycled holders keep whatever scale type they last had.
        holder.binding.image.scaleType = if (fitCenter) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        GlideUtils.with(holder.itemView.context)
            .load(item.convertImage)
            .into(holder.binding.image)
    }

    class ImageViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)
}
