/*
 * Shows templates two to a row in a RecyclerView. setTemplates copies the caller's list and
 * redraws every row. Each row binds the template at position times two on the left, and the next
 * template, if there is one, on the right. Covers load through GlideUtils. Taps on either cover go
 * to the listener from setTemplateClickListener, which is read at tap time, so it may be set after
 * rows are bound.
 */
package com.syrovio.generator.module.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTemplatePairBinding
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.getTemplateCover
import kotlin.math.ceil

/**
 * @description 模板适配器
 */
class AiTemplateAdapter : RecyclerView.Adapter<AiTemplateAdapter.ViewHolder>() {


    class ViewHolder(val binding: ItemTemplatePairBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var templateClickListener: ((AiTemplateResponse) -> Unit)? = null
    private val templates = mutableListOf<AiTemplateResponse>()

    fun setTemplateClickListener(templateClickListener: (AiTemplateResponse) -> Unit) {
        this.templateClickListener = templateClickListener
    }

    fun setTemplates(templates: MutableList<AiTemplateResponse>) {
        this.templates.clear()
        // The list is copied, so later changes to the caller's list show only after setTemplates
        // is called again.
        this.templates.addAll(templates)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTemplatePairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    // Two templates per row
    override fun getItemCount(): Int {
        // For example, 5 templates give ceil(2.5) = 3 rows, and the last row fills only its left
        // side.
        return ceil(templates.size.toDouble() / 2).toInt()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row 2 binds indices 4 and 5, so the left index is always inside the list.
        val leftIndex = position * 2

        val left = templates[leftIndex]
        GlideUtils.with(holder.binding.root)
            .load(left.getTemplateCover())
            .into(holder.binding.leftCover)

        holder.binding.leftCover.setOnClickListener { templateClickListener?.invoke(left) }

        val rightIndex = leftIndex + 1
        if (rightIndex < templates.size) {
            val right = templates[rightIndex]
            GlideUtils.with(holder.binding.root)
                .load(right.getTemplateCover())
                .into(holder.binding.rightCover)
            holder.binding.rightCover.setOnClickListener { templateClickListener?.invoke(right) }
        } else {
            // Holders are recycled, so the image and listener are cleared here; otherwise a reused
            // row would still show and open an earlier template.
            holder.binding.rightCover.setImageBitmap(null)
            holder.binding.rightCover.setOnClickListener {  }
        }
    }

}
