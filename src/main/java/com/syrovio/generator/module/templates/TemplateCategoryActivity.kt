/*
 * Shows a two-column paged grid of templates for one category passed in the launching intent, with
 * a video mode that reveals a beta tip and a remaining-uses counter and hides the pro button.
 * initData shows a spinner and streams paging data from the view model into the adapter. If the
 * view model holds cached items for the category, those are submitted first, marked as cached,
 * before the fetch starts. A load-state listener hides the spinner and retries a failed append
 * once. A connectivity observer toggles the offline banner, adjusts the list's top margin and
 * retries loads when the network is connected. An item-show detector reports each grid position
 * the first time it is seen.
 */
package com.syrovio.generator.module.templates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.utils.setBottomInsetPadding
import com.syrovio.generator.base.utils.setTopInsetPadding
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.purchase.VideoPurchaseActivity
import com.syrovio.generator.module.templates.adapter.FooterLoadStateAdapter
import com.syrovio.generator.module.templates.adapter.ForYouTemplateAdapter
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.syrovio.generator.module.templates.viewmodel.TemplateCategoryViewModel
import com.syrovio.generator.network.ConnectionLiveData
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.ItemShowDetector
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import valderel.ActivityTemplateCategoryBinding
import kotlinx.coroutines.launch

class TemplateCategoryActivity : BaseActivity<ActivityTemplateCategoryBinding>() {
    /**
     * Null when the extra is missing; the title then falls back to an empty string and initData
     * neither reads the cache nor fetches.
     */
    private val template by lazy { intent.getParcelableExtra<TemplateCategoryResponse>(CATEGORY_KEY) }
    private val isVideo by lazy { intent.getBooleanExtra(IS_VIDEO_KEY, false) }
    /**
     * Guards the single automatic append retry in the load-state listener; it goes back to false
     * once an append ends in NotLoading.
     */
    private var appendRetried = false
    private val viewModel by viewModels<TemplateCategoryViewModel>()
    private val adapter by lazy {
        ForYouTemplateAdapter(ActionReportHandler.SECOND_LEVEL_LIST, isVideo)
    }
    /**
     * The callback receives an adapter position. Positions already in viewModel.pageNumbers are
     * skipped, so each is reported once for as long as the view model lives. Positions at or past
     * the snapshot size are ignored, and runCatching swallows any exception thrown while
     * reporting.
     */
    private val itemShowDetector by lazy {
        ItemShowDetector(binding.recyclerView) { p ->
            runCatching {
                if (viewModel.pageNumbers.contains(p)) return@runCatching
                viewModel.pageNumbers.add(p)
                val items = adapter.snapshot().items
                if (p < items.size) {
                    items[p].also {
                        ActionReportHandler.onTemplateShow(it, it.isCache, ActionReportHandler.SECOND_LEVEL_LIST)
                    }
                }
            }
        }.apply {
            threshold = 50
            isEnabled = true
            // Also runs the check after every layout pass, not only on scroll, so items on screen
            // before any scrolling are counted too.
            binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> check() }
        }
    }
    /**
     * One full turn about the view's centre every 3000 ms, repeating until hideListLoading cancels
     * it.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF
            , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 3000L
        }
    }

    override fun inflateBinding(): ActivityTemplateCategoryBinding {
        return ActivityTemplateCategoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventReporter.logEvent(
            "show_pic_template_list",
            "ai_tpl"
        )
    }

    override fun initView() {
        binding.back.scaleOnTouch()
        binding.back.setTopInsetPadding(true)

        binding.recyclerView.setBottomInsetPadding(true)
        binding.back.setOnClickListener {
            finish()
        }
        binding.betaTips.isVisible = isVideo
        binding.videoTimesContainer.isVisible = isVideo
        // Initial state only; updateProButton keeps it in step with VIP changes, except in video
        // mode, where it stays hidden.
        binding.btnPro.isGone = isVideo || VipInfoManager.getInstance().isVip()
        binding.title.text = template?.tagName ?: ""
        val footer = FooterLoadStateAdapter()
        binding.recyclerView.apply {
            addItemDecoration(GridSpacingItemDecoration(2, 10.dpToPx(), 10.dpToPx()))
            adapter =
                this@TemplateCategoryActivity.adapter.withLoadStateFooter(footer)
        }
        (binding.recyclerView.layoutManager as GridLayoutManager).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Here adapter is the activity's template adapter, whose count excludes the
                    // footer. When the footer shows its one item, it sits at index
                    // adapter.itemCount and takes both columns. With 20 templates, position 20
                    // spans 2 and positions 0 to 19 span 1 each.
                    return if (footer.itemCount == 1 && position == adapter.itemCount) 2 else 1
                }

            }
        }
        binding.recyclerView.addOnScrollListener(itemShowDetector)
        binding.addVideoTimes.setOnClickListener {
            VideoPurchaseActivity.start(this, "video_template")
        }
    }

    override fun initData() {
        showLoading()
        lifecycleScope.launch {
            // CREATED keeps the collection running while the activity is stopped; it is cancelled
            // only on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.templates.collect { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }
        UserManager.videoTimes.observe(this) { num ->
            binding.videoTimes.text = num.toString()
        }

        lifecycleScope.launch {
            ConnectionLiveData(this@TemplateCategoryActivity).observe(this@TemplateCategoryActivity) {
                // On every connected emission, retry re-runs any load that failed while the device
                // was offline.
                applyNetworkState(it)
                if (it) adapter.retry()
            }
        }

        adapter.addLoadStateListener { loadStates ->
            if (loadStates.refresh is LoadState.NotLoading || loadStates.refresh is LoadState.Error) {
                hideListLoading()  // 隐藏loading
            }
            if (loadStates.append is LoadState.Error && !appendRetried) {
                // A failed page append is retried once right away, with no user action; after a
                // second failure it waits for the network to come back.
                appendRetried = true
                adapter.retry()
            } else if (loadStates.append is LoadState.NotLoading) {
                appendRetried = false
            }
        }
        template?.let {
            // Cached items are shown at once as a static page. Once the fetch has run, the
            // templates flow is expected to deliver live pages that replace them.
            val cache = viewModel.cachedTemplates(it.tagId)
            if (!cache.isNullOrEmpty()) {
                cache.forEach { item ->
                    item.isCache = true
                }
                lifecycleScope.launch {
                    adapter.submitData(PagingData.from(cache))
                }

            }
            viewModel.fetchTemplateCategoryList(it.tagId)
        }
        VipInfoManager.getInstance().vipLiveData.observe(this) { isVip ->
            updateProButton(isVip)
        }
        if (isVideo) {
            UserManager.syncUserBenefitWithServer {}
        }
    }

    private fun applyNetworkState(isConnected: Boolean) {
        binding.noNetWork.isGone = isConnected
        // 调整间距
        val recyclerView = binding.recyclerView
        val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is 22.5 dp only when connected and not in video mode; every other case
        // uses 10 dp.
        if (isConnected && !isVideo) {
            params.topMargin = 22.5.dpToPx()
        } else {
            params.topMargin = 10.dpToPx()
        }
    }


    private fun showLoading() {
        binding.loading.show()
        binding.loadingText.show()
        binding.loading.startAnimation(rotateAnimation)
    }

    private fun updateProButton(isVip: Boolean) {
        // Video mode never shows the pro button, whatever the VIP state.
        if (isVideo) return
        binding.btnPro.isVisible = !isVip
    }

    private fun hideListLoading() {
        binding.loading.hide()
        binding.loadingText.hide()
        // Cancelling stops the infinite animation, and clearAnimation detaches it from the view so
        // it does not restart.
        rotateAnimation.cancel()
        binding.loading.clearAnimation()
    }

    companion object {
        private const val CATEGORY_KEY = "categoryKey"
        private const val IS_VIDEO_KEY = "isVideoKey"

        /**
         * isVideo defaults to false, which gives the picture-template layout with the pro button
         * available to non-VIP users.
         */
        fun start(context: Context, template: TemplateCategoryResponse, isVideo: Boolean = false) {
            val intent = Intent(context, TemplateCategoryActivity::class.java).apply {
                putExtra(CATEGORY_KEY, template)
                putExtra(IS_VIDEO_KEY, isVideo)
            }
            context.startActivity(intent)
        }
    }
}
