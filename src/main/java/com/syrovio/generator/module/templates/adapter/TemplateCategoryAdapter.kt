/*
 * Shows a vertical list of template categories, each row holding a title, a "more" button and a
 * horizontal nested list driven by TemplateCategoryListAdapter. setCategories replaces the whole
 * data set, and each bind hands the row's templates to the nested adapter. Each bind also attaches
 * a fresh ItemShowDetector scroll listener that reports template exposure through
 * ActionReportHandler. Those reports are de-duplicated per category tagId in shownPositions, which
 * lives as long as the adapter and survives rebinding. Tapping "more" opens
 * TemplateCategoryActivity, with a video flag taken from the category's first template.
 */
package com.syrovio.generator.module.templates.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.module.templates.TemplateCategoryActivity
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.syrovio.generator.module.templates.bean.response.isVideoTemplate
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.ItemShowDetector
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.view.LinearSpacingItemDecoration
import valderel.ItemTemplateCategoryBinding

class TemplateCategoryAdapter : RecyclerView.Adapter<TemplateCategoryAdapter.CategoryViewHolder>() {

    /**
     * Backing list indexed by adapter position, only ever replaced as a whole by setCategories.
     */
    private val categories = mutableListOf<TemplateCategoryResponse>()

    // 记录每个分类已经上报过曝光的子项位置（避免重复上报）
    private val shownPositions = mutableMapOf<String, MutableList<Int>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemTemplateCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CategoryViewHolder(binding)
    }

    fun setCategories(data: List<TemplateCategoryResponse>) {
        // notifyDataSetChanged rebinds every visible row, so each gets a new detector.
        // shownPositions is not cleared, so positions already reported under a tagId stay
        // suppressed after a refresh.
        categories.clear(); categories.addAll(data); notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size
    fun getCategory(position: Int): TemplateCategoryResponse = categories[position]

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.itemView.context
        val item = getCategory(position)
        holder.listAdapter.setItems(item.templates)
        holder.binding.categoryTitle.text = item.tagName

        // 曝光上报
        val itemShowDetector = ItemShowDetector(holder.binding.recyclerView) { pos ->
            runCatching {
                // The per-tagId list is created on the first exposure callback for that category.
                if (shownPositions[item.tagId] == null) {
                    shownPositions[item.tagId] = mutableListOf()
                }
                val shown = shownPositions[item.tagId]!!

                // Example: once position 3 of a category is reported, rebinding the row and
                // scrolling back to 3 returns here, so there is no second report.
                if (pos in shown) return@runCatching // 已曝光过，跳过
                shown.add(pos) // 标记为已曝光

                // pos indexes item.templates directly; runCatching swallows any exception thrown
                // in this block, such as one from an index outside the list, so only that report
                // is lost.
                val template = item.templates[pos]
                ActionReportHandler.onTemplateShow(
                    template,
                    template.isCache,
                    ActionReportHandler.PRE_CATEGORY,
                )
            }
        }.apply {
            threshold = 50
            isReportOnce = true
            isEnabled = true
        }
        // A recycled holder still carries the listener from its previous bind, which captured the
        // old category's item. Detaching it first keeps one detector per nested list and stops
        // reports against the wrong tagId.
        holder.showDetector?.let { holder.binding.recyclerView.removeOnScrollListener(it) }
        holder.binding.recyclerView.addOnScrollListener(itemShowDetector)
        holder.showDetector = itemShowDetector

        // 点击打开分类详情页
        holder.binding.moreBtn.setOnClickListener { v ->
            onCategoryClick(item, v)
        }
    }

    private fun onCategoryClick(item: TemplateCategoryResponse, view: View) {
        if (item.templates.isNotEmpty()) {
            // The video flag comes from the first template only; an empty category uses the
            // overload without the flag.
            val isVideo = item.templates.first().isVideoTemplate()
            TemplateCategoryActivity.start(view.context, item, isVideo)
        } else {
            TemplateCategoryActivity.start(view.context, item)
        }
    }

    class CategoryViewHolder(val binding: ItemTemplateCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder owns one nested adapter, attached once in init; binds only swap its items.
         */
        val listAdapter = TemplateCategoryListAdapter()

        /**
         * Remembers the listener currently attached to this holder's recyclerView so the next bind
         * can detach it.
         */
        var showDetector: ItemShowDetector? = null

        init {
            binding.recyclerView.setAdapter(listAdapter)
            // The decoration is added in init rather than in bind, so rebinding doesn't stack
            // spacing.
            binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(10.dpToPx(), 0))
        }
    }

    /**
     * Two categories count as the same item when their tagId matches; contents are compared with
     * equals.
     */
    class DiffCallback : DiffUtil.ItemCallback<TemplateCategoryResponse>() {
        override fun areContentsTheSame(oldItem: TemplateCategoryResponse, newItem: TemplateCategoryResponse) =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: TemplateCategoryResponse, newItem: TemplateCategoryResponse) =
            oldItem.tagId == newItem.tagId
    }
}
