/*
 * Shows AI templates from paged data as clickable cover cards and sends each tap to the editor
 * that fits the template type. onBindViewHolder takes each non-null item, gives it a fresh click
 * listener, lets ViewHolder.bind set margins, the name label and the Glide cover load, and then
 * schedules a delayed preload of the item's diff images. The click listener reports the tap and,
 * for video templates, reads the task state held by the shared view model. The adapter keeps the
 * RecyclerView it is attached to, so scrollToTop can reach it.
 */
package com.syrovio.generator.module.templates.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.report.ReportHelper
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.viewmodel.SDTaskViewModelV2
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.purchase.VideoPurchaseActivity
import com.syrovio.generator.module.templates.TemplateEditorActivity
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.isVideoTemplate
import com.syrovio.generator.module.templates.bean.response.getReportCategory
import com.syrovio.generator.module.templates.bean.response.getTemplateCover
import com.syrovio.generator.module.video_template.VideoTemplateEditorActivity
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.util.showToastRes
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import valderel.ItemForYouBinding

/**
 * module goes into every click report and editor start, and showVip decides whether each card
 * shows the template name.
 */
class ForYouTemplateAdapter(private val module: String, private val showVip: Boolean = false) : PagingDataAdapter<AiTemplateResponse, ForYouTemplateAdapter.ViewHolder>(
    AiTemplateDiffCallback()
) {
    // View model shared with the running HomeActivity
    private val sdTaskViewModel: SDTaskViewModelV2 by (ActivityUtils.getActivityList().find {
        it.javaClass.name == HomeActivity::class.qualifiedName
    } as? ComponentActivity)!!.viewModels()

    /**
     * A new listener is built on each bind, so it always holds the item currently bound at that
     * position.
     */
    private fun createClickListener(item: AiTemplateResponse) = View.OnClickListener { v ->
        val context = v.context
        // Both reporting calls and the action handler run before any navigation, so every tap is
        // counted whatever screen opens next.
        EventReporter.report("click_pic_template", item.getReportCategory(), item.id)
        EventReporter.track("click_pic_template", item.getReportCategory())
        ActionReportHandler.onTemplateClick(item, module)
        if(item.isVideoTemplate()) {
            if(!VipInfoManager.getInstance().isVip()) {
                // A non-null task state shows a toast instead of opening the video editor.
                if(sdTaskViewModel.observeTaskState().value != null) {
                    context.showToastRes(R.string.video_converted_tips)
                } else {
                    VideoTemplateEditorActivity.start(context, module, item)
                }
            } else {
                VideoPurchaseActivity.start(context, "video_template")
            }
        } else {
            TemplateEditorActivity.start(context, module, item)
        }
    }

    class ViewHolder(private val binding: ItemForYouBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The thumbnail request loads the same URL at a quarter of the target size and shows until
         * the full cover arrives.
         */
        private val thumbnailOptions = RequestOptions().sizeMultiplier(0.25f)

        /**
         * 设置 ImageView 的加载图片，包括缩略图和原图
         */
        private fun loadCover(
            it: ImageView,
            item: AiTemplateResponse
        ) {
            val startTime = System.currentTimeMillis()
            val templateCover = item.getTemplateCover()
            // Before the load starts, record gets 0 and the URL. It gets 1 with the elapsed
            // milliseconds on a remote success, and 2 when the first resource fails.
            ReportHelper.record(0, templateCover)
            // If the screen width is 1080, the width is 480 and the requested height is 480 /
            // 0.79012346 ≈ 607.
            val width = ScreenUtils.getScreenWidth() * 0.44444445f
            Glide.with(it)
                .load(templateCover)
                .skipMemoryCache(true) // 跳过内存缓存
                .thumbnail(
                    Glide.with(it)
                        .load(templateCover)
                        .apply(thumbnailOptions)
                )
                .override(
                    width.toInt(),
                    (width / 0.79012346f).toInt()
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val endTime = System.currentTimeMillis()
                        // 判断是否来自原图加载
                        if (dataSource != null && DataSource.REMOTE.toString() == dataSource.name) {
                            // 上报加载成功和加载耗时
                            ReportHelper.record(
                                1,
                                templateCover,
                                endTime - startTime
                            )
                        }
                        // Returning false lets Glide still put the drawable into the ImageView.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // 上报加载失败
                        if (isFirstResource) {
                            ReportHelper.record(2, templateCover)
                        }
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false
                    }
                })
                .into(it)
        }

        fun bind(position: Int, listener: View.OnClickListener, item: AiTemplateResponse, showVip: Boolean = false) {
            binding.root.setOnClickListener(listener)
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Even positions get a 15dp left margin and odd ones a 15dp right margin. For example,
            // position 3 gets left 0 and right 15dp. Top and bottom margins keep their layout
            // values.
            val left = if(position % 2 == 0) {
                15.dpToPx()
            } else {
                0
            }
            val right = if(position % 2 == 0) {
                0
            } else {
                15.dpToPx()
            }
            layoutParams.setMargins(left, layoutParams.topMargin, right, layoutParams.bottomMargin)
            // The params are assigned back so the changed margins take effect on a recycled view.
            binding.root.layoutParams = layoutParams
            if(showVip) {
                binding.name.show()
                binding.vipVideoIcon.hide()
                binding.nameBackground.show()
                binding.name.text = item.name
            } else {
                binding.name.hide()
                binding.vipVideoIcon.hide()
                binding.nameBackground.hide()
                // The text is cleared so a recycled holder does not keep a name from an earlier
                // item.
                binding.name.text = ""
            }

            loadCover(binding.templateCover, item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        return ViewHolder(ItemForYouBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With placeholders enabled, getItem returns null for items not yet loaded. Such a holder
        // is not bound, but it still gets the touch scaling.
        getItem(position)?.let {
            holder.bind(
                position,
                createClickListener(it),
                it,
                showVip
            )
            // Ten seconds after binding, both diff images go into Glide's cache through the
            // application context, so the preload does not depend on this view's lifecycle. The
            // posted block holds the item captured at bind time, and each bind posts a new one.
            holder.itemView.postDelayed({
                // 预加载 diffImgR 和 diffImgL
                val diffImgR = it.diffImg.diffImgR
                val diffImgL = it.diffImg.diffImgL

                // 预加载 diffImgR
                if (diffImgR.isNotBlank()) {
                    Glide.with(BaseApplication.appContext)
                        .load(diffImgR)
                        .preload()
                }

                // 预加载 diffImgL
                if (diffImgL.isNotBlank()) {
                    Glide.with(BaseApplication.appContext)
                        .load(diffImgL)
                        .preload()
                }
            }, 10000)
        }
        // Pressed cards scale by 0.95.
        holder.itemView.scaleOnTouch(0.95f)
    }


    /** The list this adapter shows in (also inside a ConcatAdapter), so a refresh can go back to its top. */
    private var attachedRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    fun scrollToTop() {
        // Nothing happens while the adapter is detached. scrollToPosition jumps to the first item
        // without animation.
        attachedRecyclerView?.scrollToPosition(0)
    }
}
