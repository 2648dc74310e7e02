/*
 * Supplies exactly one footer row with no data of its own. Binding only wires the "more" button to
 * InspirationsActivity.start, using the clicked view's context.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.module.aiart.InspirationsActivity
import valderel.FooterInspirationsBinding

/**
 * The one footer row under the inspiration grid of the AI-art tab: "more" opens the inspirations
 * screen.
 */
class AiArtInspirationFooterAdapter : RecyclerView.Adapter<AiArtInspirationFooterAdapter.ViewHolder>() {

    class ViewHolder(val binding: FooterInspirationsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(FooterInspirationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Takes the context from the clicked view, so the adapter holds no activity.
         */
        holder.binding.more.setOnClickListener { InspirationsActivity.start(it.context) }
    }

    /**
     * Fixed at one row; the count never depends on any data.
     */
    override fun getItemCount() = 1
}
