/*
 * Tells DiffUtil that two AiTemplateResponse items are the same item when they are equal, and that
 * their contents are unchanged when their ids match.
 */
package com.syrovio.generator.module.templates.adapter

import androidx.recyclerview.widget.DiffUtil
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse

class AiTemplateDiffCallback : DiffUtil.ItemCallback<AiTemplateResponse>() {
    override fun areItemsTheSame(
        oldItem: AiTemplateResponse,
        newItem: AiTemplateResponse
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: AiTemplateResponse,
        newItem: AiTemplateResponse
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
