/*
 * Shows a templates home screen as a two-column grid whose RecyclerView is fed by a ConcatAdapter
 * of a category header, a paged "for you" list and a load-state footer. initData connects the
 * activity-scoped view model's category flow and paging flow to these adapters. Before the paged
 * stream submits, it fills the list from cached templates or from a bundled JSON asset. When
 * categories load, it preloads comparison images and may show a one-time guide overlay on the
 * first category's last visible template. Scroll listeners drive the go-to-top button and per-item
 * show reports, and the VIP state switches between two toolbar buttons.
 */
package com.syrovio.generator.module.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.i18n.constants.LocaleHelper
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.report.GuideReport
import com.syrovio.generator.base.utils.setInteractive
import com.syrovio.generator.base.utils.isTouchInside
import com.syrovio.generator.cache.AppCache
import com.syrovio.generator.common.EventBus
import com.bumptech.glide.Glide
import com.syrovio.generator.common.Status
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.templates.adapter.FooterLoadStateAdapter
import com.syrovio.generator.module.templates.adapter.ForYouTemplateAdapter
import com.syrovio.generator.module.templates.adapter.TemplateCategoryAdapter
import com.syrovio.generator.module.templates.adapter.TemplatesHomeHeaderAdapter
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.syrovio.generator.module.templates.viewmodel.TemplatesViewModel
import com.syrovio.generator.network.ConnectionLiveData
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.ItemShowDetector
import com.syrovio.generator.util.dp
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.GridSpacingDecoration
import com.syrovio.generator.view.GuideView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.bribeza.base.app.BaseApplication
import valderel.FragmentTemplatesBinding
import databinding.GuideLayoutBinding
import event.EventMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TemplatesFragment : BaseFragment<FragmentTemplatesBinding>() {

    /**
     * Scoped to the host activity, so viewedPositions and the flows outlive this fragment's view
     * and are shared with anything else using the same activity view model.
     */
    private val viewModel: TemplatesViewModel by activityViewModels()
    
    private val headerAdapter by lazy { TemplatesHomeHeaderAdapter() }
    private val forYouAdapter by lazy { ForYouTemplateAdapter(ActionReportHandler.BOTTOM_LIST) }
    private val footer by lazy { FooterLoadStateAdapter() }

    /**
     * Reports each "for you" item shown on screen. Positions count the header at 0, so concat
     * position 3 maps to data index 2. The index is recorded in viewedPositions before reporting,
     * and an index already in that set returns early. The size check on the Paging snapshot skips
     * positions past the loaded items, such as the footer. Creation is lazy because it reads
     * binding, so it must first be touched after the view exists.
     */
    private val tempItemShowDetector by lazy {
        ItemShowDetector(binding.forYouRecyclerView) { position ->
            // position 是真实数据位置（包含 header），实际数据从位置 1 开始
            if (position > 0) {
                try {
                    val dataPosition = position - 1
                    // 检查是否已经上报过
                    if (dataPosition in viewModel.viewedPositions) {
                        return@ItemShowDetector
                    }

                    viewModel.viewedPositions.add(dataPosition)

                    // 上报数据
                    forYouAdapter.snapshot().items.let {
                        if (dataPosition < it.size) {
                            val data = it[dataPosition]
                            ActionReportHandler.reportTemplateShow(data, data.isCache, ActionReportHandler.BOTTOM_LIST)
                        }
                    }
                } catch (e: Throwable) {

                }
            }
        }.apply {
            setThreshold(50)
            setOnlyOnce(true)
            setLogEnabled(true)
        }
    }

    companion object {
        fun newInstance() = TemplatesFragment()
    }

    override fun createBinding(container: ViewGroup?): FragmentTemplatesBinding {
        return FragmentTemplatesBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Runs in lifecycleScope, so a preload still waiting out its 10-second delay is cancelled if
     * the fragment is destroyed first. Blank URLs are skipped. Glide gets the application context,
     * so the request is not bound to this fragment's lifecycle once it starts.
     */
    private fun precacheDiffPic(picture: String) {
        if (picture.isBlank()) return

        lifecycleScope.launch {
            delay(10000L) // 延迟10s开始预加载
            Glide.with(BaseApplication.appContext)
                .load(picture)
                .preload()
        }
    }

    override fun initData() {
        // 监听 Paging 3 的加载状态
        var wasRefreshing = false
        forYouAdapter.addLoadStateListener {
            // 刷新完成后滚动到顶部
            if (it.refresh is LoadState.Loading) {
                wasRefreshing = true
            } else if (it.refresh is LoadState.NotLoading && wasRefreshing) {
                // Scrolls only once a refresh that went through Loading has completed, not on
                // appends or other load-state changes.
                wasRefreshing = false
                forYouAdapter.scrollToTop()
            }
        }

        lifecycleScope.launch {
            // Collects while the fragment is at least CREATED. Only SUCCESS emissions are acted
            // on, so loading and error resources leave the header unchanged.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.categories.collect { resource ->
                    if (resource.status == Status.SUCCESS) {
                        resource.data?.let { categories ->
                            headerAdapter.setCategories(categories)

                            categories.forEach { category ->
                                category.templates.forEach { template ->
                                    if (!template.isCache) {
                                        precacheDiffPic(template.diffImg.diffImgL)
                                        precacheDiffPic(template.diffImg.diffImgR)
                                    }
                                }
                            }

                            // post defers the lookup until after the adapters have laid out. The
                            // chain goes from the header holder at position 0, to its first
                            // category holder, to that category's horizontal template list. If any
                            // link is null or of another type, the guide is silently not shown.
                            binding.forYouRecyclerView.post {
                                try {
                                    val headerHolder = binding.forYouRecyclerView.findViewHolderForAdapterPosition(0) as? TemplatesHomeHeaderAdapter.ViewHolder
                                    val categoryHolder = headerHolder?.binding?.categoryRecyclerView?.findViewHolderForAdapterPosition(0) as? TemplateCategoryAdapter.CategoryViewHolder
                                    val layoutManager = categoryHolder?.binding?.templateRecyclerView?.layoutManager as? LinearLayoutManager
                                    layoutManager?.let {
                                        val lastVisiblePosition = it.findLastVisibleItemPosition()
                                        val lastItemView = it.findViewByPosition(lastVisiblePosition)
                                        if (lastItemView != null) {
                                            showGuide(lastItemView)
                                        }
                                    }
                                } catch (_: Throwable) {
                                }
                            }
                        }

                        // Reported on every successful category emission, including ones with null
                        // data.
                        EventReporter.report("show_home_page_success", "ai_tpl")
                    }
                }
            }
        }

        // Gives the list initial content: cached templates from the view model if present,
        // otherwise the default_for_you.json asset parsed with Gson. Either way, items are flagged
        // isCache so preloading and show reports can tell them apart. A later submitData from
        // pagingData replaces this list. An unreadable asset is only logged, leaving the list
        // empty.
        lifecycleScope.launch {
            val cached = viewModel.cachedTemplates()
            if (!cached.isNullOrEmpty()) {
                cached.forEach { item ->
                    item.isCache = true
                }
                forYouAdapter.submitData(PagingData.from(cached))
            } else {
                try {
                    val stream = BaseApplication.appContext.assets.open("default_for_you.json")
                    val data: List<AiTemplateResponse> = GsonUtils.fromJson(
                        stream.use { s -> s.readBytes().toString(Charsets.UTF_8) },
                        object : TypeToken<List<AiTemplateResponse>>() {}.type
                    )
                    data.forEach { item ->
                        item.isCache = true
                    }
                    forYouAdapter.submitData(PagingData.from(data))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        lifecycleScope.launch {
            EventBus.events().collect { value ->
                if (value is EventMessage) {
                    val now = System.currentTimeMillis()
                    // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. For example, categories last
                    // updated 25 hours ago are refreshed on the next EventMessage, while ones
                    // updated 23 hours ago are not. Categories and templates are checked
                    // independently.
                    if (now - AppCache.categoriesUpdateTime() > 24 * 60 * 60 * 1000) {
                        viewModel.refreshCategories()
                    }

                    if (now - AppCache.templatesUpdateTime() > 24 * 60 * 60 * 1000) {
                        viewModel.refreshTemplates()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // The value is a connectivity flag. false shows the no-network banner, and true hides
            // it. The observer is tied to the view lifecycle.
            ConnectionLiveData(requireContext()).observe(viewLifecycleOwner) {
                binding.noNetWork.visibility = if (!it) View.VISIBLE else View.GONE
            }
        }

        // Applies the current VIP flag to the toolbar buttons whenever VipInfoManager publishes
        // it.
        VipInfoManager.get().vipLiveData().observe(this) {
            updateVipState(it)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each new PagingData from the view model replaces whatever was submitted before,
                // including the cached or asset list.
                viewModel.pagingData.collect {
                    forYouAdapter.submitData(it)
                }
            }
        }
    }

    override fun initView() {
        binding.aiToolbar.setInteractive(true)
        
        // 设置 RecyclerView
        val spanCount = 2
        // The same footer adapter instance is handed to the decoration and to withLoadStateFooter
        // below.
        binding.forYouRecyclerView.addItemDecoration(
            GridSpacingDecoration(spanCount, dp(10), dp(10), true, footer)
        )
        
        // 使用 ConcatAdapter 组合 header、主列表和 footer
        val concatAdapter = ConcatAdapter(
            headerAdapter,
            forYouAdapter.withLoadStateFooter(footer)
        )
        binding.forYouRecyclerView.adapter = concatAdapter
        
        // 设置 SpanSizeLookup：
        // - Header (position 0): 占满整行
        // - 主列表 items: 占1列，实现双列效果
        // - Footer: 显示时占满整行
        (binding.forYouRecyclerView.layoutManager as GridLayoutManager).spanSizeLookup = 
            object : GridLayoutManager.SpanSizeLookup() {
                // The footer adapter has one item only while it is displaying a load state.
                // Example: a header, 10 templates and a visible footer make 12 items, so position
                // 11 gets 2 spans, positions 1 to 10 get 1 span each, and position 0 gets 2 spans.
                override fun getSpanSize(position: Int): Int {
                    // footer 显示时占满整行
                    if (footer.itemCount == 1 &&
                        position == concatAdapter.itemCount - 1) {
                        return spanCount
                    }

                    // position 0 是 header，占满整行
                    return if (position == 0) {
                        spanCount
                    } else {
                        // 其他位置（主列表 items），占1列，形成双列布局
                        1
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both refreshes run here, once per fragment creation, not in initData. The one-day check
        // in initData only applies to later EventMessage events.
        viewModel.refreshCategories()
        viewModel.refreshTemplates()
    }

    override fun onPause() {
        // Hides any guide overlay so it does not remain over the window while this fragment is
        // paused.
        guideView?.hide()
        super.onPause()
    }

    /**
     * Holds the overlay currently shown so that skip, a touch on the target, onPause or a repeat
     * call can hide it.
     */
    private var guideView: GuideView? = null

    private fun showGuide(target: View) {
        // When AppCache.consumeTemplateGuide() returns false, no guide is built.
        if (!AppCache.consumeTemplateGuide()) return

        // 禁止重复显示
        guideView?.hide()

        // The decor view is passed only so the root gets matching layout params. attachToRoot is
        // false because GuideView places the view itself.
        val view = GuideLayoutBinding.inflate(LayoutInflater.from(activity), activity?.window?.decorView as? ViewGroup, false)

        // 获取view在屏幕上的位置（X, Y）
        val location = IntArray(2) { 0 }
        // location[0] and location[1] become the target's screen x and y. The guide bubble's
        // top-left margin is set 62 dp right of and 104 dp below the target's top-left corner.
        target.getLocationOnScreen(location)

        view.guide.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                location[0] + dp(62),
                location[1] + dp(104),
                params.rightMargin,
                params.bottomMargin
            )
            it.layoutParams = params
        }

        view.skip.setInteractive(true)
        // Skip only hides the overlay and reports. It does not forward a click to the target.
        view.skip.setOnClickListener {
            guideView?.hide()
            GuideReport.report(2, 2)
        }

        GuideView(activity).run {
            this.setTargetView(target)
            this.setCustomGuideView(view.root)
            this.setShape(GuideView.MyShape.RECTANGULAR)
            this.setRadiusOne(dp(8))
            this.setTextGuideView(TextView(activity))
            this.setDirection(GuideView.Direction.TOP)
            this.setContain(true)
            // A touch inside the target's bounds closes the guide and then performs the target's
            // click, so the guided action still happens. Touches elsewhere are left to GuideView.
            this.setOnclickListener { event ->
                if (event.isTouchInside(target)) {
                    GuideReport.report(3, 2)
                    guideView?.hide()
                    target.performClick()
                }
            }
            this.setBgColor(ContextCompat.getColor(requireContext(), R.color.color_black_75))
            this.apply { setClickInfo() }
        }.also {
            guideView = it
            it.show()
            GuideReport.report(1, 2)
        }
    }

    override fun initListener() {
        binding.forYouRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast assumes the layout XML gives this list a GridLayoutManager, which
                // initView also relies on for the span lookup.
                val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                val lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition()

                // The position counts the header as 0. For example, a header plus four visible
                // templates gives a last position of 4, which keeps the button hidden, while one
                // more row makes it visible.
                binding.goToTop.visibility = if (lastVisiblePosition >= 5) View.VISIBLE else View.GONE
            }
        })

        binding.goToTop.setOnClickListener {
            binding.forYouRecyclerView.smoothScrollToPosition(0)
        }

        binding.btnPro.setOnClickListener {
            PurchaseActivity.start(requireActivity(), "img2img_tab_top")
        }

        // The show detector is created lazily here, after binding is available.
        binding.forYouRecyclerView.addOnScrollListener(tempItemShowDetector)

        // Opens the category screen with a fixed category, whose id is chosen by
        // LocaleHelper.isDefault().
        headerAdapter.setOnMoreClickListener {
            TemplateCategoryActivity.start(
                requireContext(),
                TemplateCategoryResponse(
                    if (LocaleHelper.isDefault()) "807d" else "3a7d",
                    "AI Video Effect"
                ),
                true
            )
        }
    }

    /**
     * Keeps exactly one of btnPro and vipPro visible.
     */
    private fun updateVipState(vip: Boolean) {
        if (vip) {
            binding.btnPro.visibility = View.GONE
            binding.vipPro.visibility = View.VISIBLE
        } else {
            binding.vipPro.visibility = View.GONE
            binding.btnPro.visibility = View.VISIBLE
        }
    }

}
