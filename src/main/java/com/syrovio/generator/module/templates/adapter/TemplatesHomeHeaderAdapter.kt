/*
 * Provides a single header row for the template home list, holding a nested category list and a
 * banner image. Categories passed to setCategories are copied, and on each bind they are pushed in
 * full to the row's own TemplateCategoryAdapter. A banner tap goes to the listener stored by
 * setVideoBannerClickListener. setCategoryList and setOnMoreClickListener only forward to those
 * two methods.
 */
package com.syrovio.generator.module.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import databinding.ItemTemplatesHomeHeaderBinding
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse

class TemplatesHomeHeaderAdapter() : RecyclerView.Adapter<TemplatesHomeHeaderAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTemplatesHomeHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Lazy for each holder, so one nested adapter is created per row and kept across rebinds.
         */
        private val categoryAdapter by lazy { TemplateCategoryAdapter() }

        fun bind(data: MutableList<TemplateCategoryResponse>) {
            binding.categoryList.adapter = categoryAdapter
            categoryAdapter.setCategories(data)
            GlideUtils.with(binding.banner)
                .load(R.drawable.video_template_banner)
                .into(binding.banner)
        }
    }

    private var videoBannerClickListener: (() -> Unit)? = null
    private val categories = mutableListOf<TemplateCategoryResponse>()

    fun setCategories(data: MutableList<TemplateCategoryResponse>) {
        this.categories.clear()
        this.categories.addAll(data)
        // The single header row is redrawn, which resends the categories to the nested list.
        notifyDataSetChanged()
    }

    fun setVideoBannerClickListener(listener: () -> Unit) {
        this.videoBannerClickListener = listener
    }

    /** The Templates tab's names: a read-only list of categories, and the banner that opens more (video) templates. */
    @JvmName("setCategoryList")
    fun setCategories(data: List<TemplateCategoryResponse>) = setCategories(data.toMutableList())

    fun setOnMoreClickListener(listener: () -> Unit) = setVideoBannerClickListener(listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemTemplatesHomeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * There is always exactly one row, even when there are no categories.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(categories)
        // The listener is looked up on each tap, so setting it later takes effect without a
        // rebind.
        holder.binding.banner.setOnClickListener {
            this@TemplatesHomeHeaderAdapter.videoBannerClickListener?.invoke()
        }
    }
}
