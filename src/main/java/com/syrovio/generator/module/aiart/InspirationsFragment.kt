package com.syrovio.generator.module.aiart

import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.report.EventTracker
import com.syrovio.generator.base.report.PageTimeReporter
import com.syrovio.generator.module.aiart.adapter.InspirationAdapter
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.syrovio.generator.module.aiart.dialog.AiArtGenerateDialog
import com.syrovio.generator.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.syrovio.generator.module.aiart.viewmodel.InspirationsPageViewModel
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.templates.adapter.FooterLoadStateAdapter
import com.syrovio.generator.report.InspirationReport
import com.syrovio.generator.util.ItemShowDetector
import com.syrovio.generator.util.dp
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.blankj.utilcode.util.ScreenUtils
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import kotlinx.coroutines.launch
import databinding.FragmentInspirationsBinding
import kotlin.math.ceil

class InspirationsFragment : BaseFragment<FragmentInspirationsBinding>() {

  companion object {

    private const val ARG_INSPIRATIONS_CATEGORY = "inspirationsCategory"

    fun newInstance(category: InspirationsCategory) = InspirationsFragment().apply {
      arguments = Bundle().apply {
        putParcelable(ARG_INSPIRATIONS_CATEGORY, category)
      }
    }

  }

  private val viewModel by viewModels<InspirationsPageViewModel>()

  private val category by lazy {
    arguments?.getParcelable<InspirationsCategory>(ARG_INSPIRATIONS_CATEGORY)
  }

  private val adapter by lazy {
    InspirationAdapter()
  }

  private val footer by lazy {
    FooterLoadStateAdapter()
  }

  /**
   * One full turn about the view's center every 3000 ms, repeating until hideLoading cancels it.
   */
  private val rotateAnimation by lazy {
    RotateAnimation(
      0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
      interpolator = LinearInterpolator()
      repeatCount = Animation.INFINITE
      duration = 3000
    }
  }

  private val itemShowDetector by lazy {
    ItemShowDetector(binding.recyclerView) { position ->
      kotlin.runCatching {
        // Positions are kept in the ViewModel, so each position is reported once per ViewModel,
        // and any failure while reporting is swallowed.
        if (viewModel.viewedPositions.contains(position)) {
          return@ItemShowDetector
        }
        viewModel.viewedPositions.add(position)
        val items = adapter.snapshot().items
        // The detector's position can be past the loaded snapshot, so it is only reported while it
        // falls inside.
        if (position < items.size) {
          val inspiration = items[position]
          InspirationReport.reportView(inspiration, inspiration.isCache, InspirationReport.source())
        }
      }
    }.apply {
      threshold = 50
      isReportOnce = true
      isEnabled = true
    }
  }

  override fun inflateBinding(container: ViewGroup?) =
    FragmentInspirationsBinding.inflate(layoutInflater, container, false)

  override fun initView() {
    binding.recyclerView.addItemDecoration(
      GridSpacingItemDecoration(2, 10.dp, 12.dp)
    )
    val concatAdapter = adapter.withLoadStateFooter(footer)
    binding.recyclerView.adapter = concatAdapter

    binding.recyclerView.addOnScrollListener(itemShowDetector)

    (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
      object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          // The footer spans both grid columns only when it shows a load-state row, which is
          // always the last position of the concatenated adapter; every inspiration card takes one
          // column.
          return if (footer.itemCount == 1 && position == concatAdapter.itemCount - 1) 2 else 1
        }
      }
  }

  override fun initData() {
    showLoading()

    adapter.addLoadStateListener { combinedLoadStates ->
      if (combinedLoadStates.refresh is LoadState.Error) {
        adapter.refresh()
      }
    }
    lifecycleScope.launch {
      // Collection stops below STARTED and resumes on the next start.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.pagingData.collect {
          adapter.submitData(it)
        }
      }
    }
    adapter.addLoadStateListener {
      // The spinner is hidden once appending settles, as idle or failed, not when refresh alone
      // settles.
      if (it.append is LoadState.NotLoading || it.append is LoadState.Error) {
        hideLoading()
      }

      if (it.refresh is LoadState.NotLoading) {
        if (it.refresh.endOfPaginationReached) {
          // 数据全部加载完毕
          val rowCount = ceil(adapter.itemCount / 2.0)
          // Estimated card height is screen width × 0.43888888 ÷ 0.79, plus 10dp between rows. On
          // a 1080px screen with 5 items: 3 rows of about 600px, plus 2 × 10dp.
          val contentHeight =
            (ScreenUtils.getScreenWidth() * 0.43888888f) / 0.79f * rowCount + 10.dp * (rowCount - 1)
          // A list that fits without scrolling shows the status view and turns off the load-more
          // footer; a longer one hides the status and keeps the footer.
          if (contentHeight < binding.recyclerView.height) {
            show(binding.notLoadingStatus)
            footer.loadMoreEnabled = false
          } else {
            hide(binding.notLoadingStatus)
            footer.loadMoreEnabled = true
          }
        }
      }
    }
    // A missing category argument passes a null tag id.
    viewModel.loadInspirations(category?.tagId)
  }

  override fun onResume() {
    super.onResume()
    PageTimeReporter.start(60)
  }

  override fun initListener() {
    adapter.setOnCardClickListener { inspiration ->
      handleClickInspiration(inspiration)
    }
    adapter.setOnTryClickListener { inspirations ->
      handleTryInspiration(inspirations)
    }
  }

  private fun handleClickInspiration(inspiration: AiArtInspiration) {
    // Clicks are ignored while no items are loaded.
    if (adapter.snapshot().items.size == 0) {
      return
    }

    // 灵感列表点击灵感模板
    InspirationReport.reportClick(inspiration, InspirationReport.source())

    EventTracker.trackEvent(
      "click_inspiration_template_png",
      "text2png",
      inspiration.styleId,
      "page_level2"
    )
    kotlin.runCatching {
      lifecycleScope.launch {
        val currentItemIndex = adapter.snapshot().items.indexOf(inspiration).let { index ->
          if (index == -1) 0 else index
        }
        val dialog = AiArtListInspirationPreviewDialog.newInstance(
          adapter.snapshot().items.toTypedArray(),
          currentItemIndex,
          "page_level2"
        ).apply {
          setOnTryListener(this@InspirationsFragment::handleTryInspiration)
        }
        dialog.show(childFragmentManager, null)
      }
    }
  }

  private fun handleTryInspiration(inspiration: AiArtInspiration) {
    InspirationReport.reportClick(inspiration, InspirationReport.source())
    InspirationReport.reportTry(inspiration)
    EventTracker.trackEvent(
      "click_inspiration_template_png",
      "text2png",
      inspiration.styleId,
      "page_level2"
    )

    // Non-VIP users choosing an item with isNsfw == 1 go to purchase instead of generation.
    if (VipInfoManager.instance.isVip().not() && inspiration.isNsfw == 1) {
      val activity = requireActivity()
      PurchaseActivity.launch(
        activity,
        "txt2img_nsfw"
      )
    } else {
      AiArtGenerateDialog.newInstance(inspiration).show(childFragmentManager, null)
    }
  }

  private fun hideLoading() {
    hide(binding.loading)
    hide(binding.loadingText)
    rotateAnimation.cancel()
    binding.loading.clearAnimation()
  }

  private fun showLoading() {
    show(binding.loading)
    show(binding.loadingText)
    binding.loading.startAnimation(rotateAnimation)
  }
}
