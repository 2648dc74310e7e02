/*
 * Binds the horizontal strip of template covers inside one category row. Covers load through Glide
 * at a size derived from screen width, with a quarter-size thumbnail request in front.
 * ReportHelper records each request's start, a failure on the first resource, and the load time of
 * network loads. A click reports analytics events and then routes the template. Non-video
 * templates open TemplateEditorActivity. Video templates are gated on VIP status and on the task
 * state held by the ViewModel scoped to the running HomeActivity.
 */
package com.syrovio.generator.module.templates.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.report.ReportHelper
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.common.viewmodel.SDTaskViewModelV2
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.purchase.VideoPurchaseActivity
import com.syrovio.generator.module.templates.TemplateEditorActivity
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.getReportCategory
import com.syrovio.generator.module.templates.bean.response.getTemplateCover
import com.syrovio.generator.module.templates.bean.response.isVideoTemplate
import com.syrovio.generator.module.video_template.VideoTemplateEditorActivity
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.util.showToastRes
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import valderel.ItemTemplateCategoryItemBinding

class TemplateCategoryListAdapter() :
    RecyclerView.Adapter<TemplateCategoryListAdapter.TemplateViewHolder>() {

    // 使用 HomeActivity 作用域的 ViewModel
    private val taskViewModel: SDTaskViewModelV2 by (ActivityUtils.getActivityList()
        .firstOrNull { it.javaClass.name == HomeActivity::class.qualifiedName } as? ComponentActivity)!!
        .viewModels<SDTaskViewModelV2>()

    private val templates = mutableListOf<AiTemplateResponse>()

    /**
     * Shared by every thumbnail request. At 0.25 the thumbnail decodes at a quarter of the
     * override size, e.g. about 100 by 128 for a 399 by 513 cover.
     */
    private val requestOptions = RequestOptions().sizeMultiplier(0.25f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val binding = ItemTemplateCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TemplateViewHolder(binding)
    }

    /**
     * Called from TemplateCategoryAdapter on every row bind with that category's templates.
     */
    fun setItems(data: List<AiTemplateResponse>) { templates.clear(); templates.addAll(data); notifyDataSetChanged() }

    override fun getItemCount(): Int = templates.size

    fun getItem(position: Int): AiTemplateResponse = templates[position]

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val item = getItem(position)
        val cover = holder.binding.templateCover
        loadCover(cover, item)
        // The listener is set on every bind so it captures the item now at this position, not the
        // one from a previous bind.
        holder.binding.root.setOnClickListener { v ->
            EventReporter.report(
                "click_pic_template",
                item.getReportCategory(),
                item.id,
            )
            EventReporter.track(
                "click_pic_template",
                item.getReportCategory(),
            )
            ActionReportHandler.onTemplateClick(item, ActionReportHandler.PRE_CATEGORY)
            if (item.isVideoTemplate()) {
                if (!VipInfoManager.getInstance().isVip()) {
                    // A null task state means the shared ViewModel tracks no task, so the editor
                    // opens; otherwise a toast is shown instead.
                    if (taskViewModel.observeTaskState().value == null) {
                        VideoTemplateEditorActivity.start(
                            v.context, ActionReportHandler.PRE_CATEGORY, item
                        )
                    } else {
                        v.context.showToastRes(R.string.video_converted_tips)
                    }
                } else {
                    VideoPurchaseActivity.start(v.context, "video_template")
                }
            } else {
                TemplateEditorActivity.start(
                    v.context, ActionReportHandler.PRE_CATEGORY, item
                )
            }
        }
        holder.binding.root.scaleOnTouch(0.95f)
    }

    class TemplateViewHolder(val binding: ItemTemplateCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<AiTemplateResponse>() {
        override fun areContentsTheSame(oldItem: AiTemplateResponse, newItem: AiTemplateResponse) = oldItem == newItem
        override fun areItemsTheSame(oldItem: AiTemplateResponse, newItem: AiTemplateResponse) = oldItem.id == newItem.id
    }

    private fun loadCover(view: ImageView, tmp: AiTemplateResponse) {
        // Captured before the request is built, so the reported duration covers queueing plus
        // fetch and decode.
        val start = System.currentTimeMillis()
        val imageUrl = tmp.getTemplateCover()
        // The three record calls use code 0 at request start, 2 on a first-resource failure, and 1
        // with a duration on a remote success.
        ReportHelper.record(0, imageUrl)
        // Example: on a 1080 px wide screen the width is about 399 and the height about 513. Both
        // are truncated by toInt in override.
        val itemSize = ScreenUtils.getScreenWidth() * 0.36944443f
        val coverWidth = itemSize
        // 7/9f is the width-to-height ratio, so the height is the width times 9/7.
        val coverHeight = itemSize / (7 / 9f)
        GlideUtils.with(view).load(imageUrl)
            .thumbnail(GlideUtils.with(view).load(imageUrl).apply(requestOptions))
            .override(coverWidth.toInt(), coverHeight.toInt())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    if (isFirstResource) {
                        // 仅首次加载失败时上报
                        ReportHelper.record(2, imageUrl)
                    }
                    // Returning false leaves Glide's default failure handling in place.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only a load whose data source name matches REMOTE records a duration; loads
                    // from memory or disk cache record nothing here.
                    val end = System.currentTimeMillis()
                    dataSource?.let {
                        // 只有从网络加载时才需要上报时间
                        if (DataSource.REMOTE.toString() == it.name) {
                            ReportHelper.record(1, imageUrl, end - start)
                        }
                    }
                    // Returning false lets Glide set the drawable on the view as usual.
                    return false
                }

            })
            .into(view)
    }
}
