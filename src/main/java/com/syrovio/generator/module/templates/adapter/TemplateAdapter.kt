/*
 * Feeds a RecyclerView with template cards whose covers load through GlideUtils, and passes a
 * tapped template to one optional listener. submitTemplates replaces the whole backing list and
 * redraws every row, so callers pass the full list each time. Card width is computed once, when
 * the adapter is built, and applied to each new holder.
 */
package com.syrovio.generator.module.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.base.utils.clipToRoundedOutline
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.getTemplateCover
import com.syrovio.generator.util.dpToPx
import com.blankj.utilcode.util.ScreenUtils
import valderel.ItemTemplateBinding

class TemplateAdapter : RecyclerView.Adapter<TemplateAdapter.Holder>() {
    /**
     * The caller's elements are copied into this list, so later edits to the caller's list don't
     * reach the rows until they are submitted again.
     */
    private val templates = mutableListOf<AiTemplateResponse>()
    /**
     * For example, if getScreenWidth() returns 1080 and 35dp is 105px, (1080 − 105) / 2.5 = 390px. About
     * two and a half cards fit across.
     */
    private val itemWidth = ((ScreenUtils.getScreenWidth() - 35.dpToPx()) / 2.5f).toInt()

    private var templateClickListener: ((AiTemplateResponse) -> Unit)? = null

    fun submitTemplates(template: List<AiTemplateResponse>) {
        this.templates.clear()
        this.templates.addAll(template)
        // Passing an empty list empties the adapter, and every row is rebound without item
        // animations.
        notifyDataSetChanged()
    }

    fun setOnTemplateClickListener(templateClickListener: (AiTemplateResponse) -> Unit) {
        this.templateClickListener = templateClickListener
    }

    override fun getItemCount(): Int = templates.size

    override fun onBindViewHolder(holder: Holder, i: Int) {
        val template = templates[i]
        val bindCover = fun() {
            GlideUtils.with(holder.binding.root)
                .load(template?.getTemplateCover())
                .into(holder.binding.templateImage)
        }
        bindCover()
        // The listener is read when the tap happens, so a listener set after binding still gets
        // clicks.
        holder.binding.templateImage.setOnClickListener {
            template?.let { templateClickListener?.invoke(it) }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): Holder {
        val binding = ItemTemplateBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        val holder = Holder(binding)
        // The 8dp rounding and fixed width are set once per holder here, not on each bind, since
        // neither depends on the item.
        holder.binding.root.clipToRoundedOutline(8.dpToPx())
        (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).width = itemWidth
        return holder
    }

    class Holder(val binding: ItemTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
