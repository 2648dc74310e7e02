/*
 * Shows one inspiration category as a two-column paged grid with a load-state footer row. The
 * category arrives in the fragment arguments. initData shows a spinner, attaches the load-state
 * listeners and collects the view model's paging flow while the fragment is started, then asks the
 * view model to fetch using the category's tagId. Tapping a card opens a preview dialog over the
 * current snapshot. The card's secondary action and the preview's selection both go to
 * handleTryInspiration, which opens either the purchase screen or the generate dialog.
 */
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
import com.syrovio.generator.base.report.ClickBtnReport
import com.syrovio.generator.base.report.ReportUtil
import com.syrovio.generator.module.aiart.adapter.InspirationPagingAdapter
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.syrovio.generator.module.aiart.dialog.AiArtGenerateDialog
import com.syrovio.generator.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.syrovio.generator.module.aiart.viewmodel.InspirationsPageViewModel
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.templates.adapter.FooterLoadStateAdapter
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.ItemShowDetector
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.blankj.utilcode.util.ScreenUtils
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import kotlinx.coroutines.launch
import valderel.FragmentInspirationsBinding
import kotlin.math.ceil

class InspirationsFragment : BaseFragment<FragmentInspirationsBinding>() {

  companion object {

    private const val ARG_INSPIRATIONS_CATEGORY = "inspirationsCategory"

    /**
     * The category is stored in the arguments Bundle, so the fragment should be created through
     * this factory for the category to be available later.
     */
    fun newInstance(category: InspirationsCategory) = InspirationsFragment().apply {
      arguments = Bundle().apply {
        putParcelable(ARG_INSPIRATIONS_CATEGORY, category)
      }
    }

  }

  private val viewModel by viewModels<InspirationsPageViewModel>()

  /**
   * This is null when the fragment was built without newInstance, and then fetchInspirations
   * receives a null tagId.
   */
  private val category by lazy {
    arguments?.getParcelable<InspirationsCategory>(ARG_INSPIRATIONS_CATEGORY)
  }

  private val adapter by lazy {
    InspirationPagingAdapter()
  }

  private val footer by lazy {
    FooterLoadStateAdapter()
  }

  /**
   * This allows one automatic refresh retry per run of errors. It resets only after a refresh ends
   * not-loading, has more pages and has items.
   */
  private var hasRetriedRefresh = false

  /**
   * Turns the view around its own centre, one full turn every 3000 ms, and repeats until
   * hideLoading cancels it.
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
    // The detector is lazy because it needs the binding, and initView is where it is first used.
    // The position check skips indices beyond the loaded items, such as the footer row, and
    // runCatching drops any error from reading the snapshot.
    ItemShowDetector(binding.recyclerView) { position ->
      kotlin.runCatching {
        val items = adapter.snapshot().items
        if (position < items.size) {
          val inspiration = items[position]
          ActionReportHandler.onInspirationShow(inspiration, inspiration.isCache, ActionReportHandler.SECOND_LEVEL_LIST)
        }
      }
    }.apply {
      threshold = 50
      isReportOnce = true
      isEnabled = true
    }
  }

  override fun createBinding(container: ViewGroup?) =
    FragmentInspirationsBinding.inflate(layoutInflater, container, false)

  override fun initView() {
    binding.recyclerView.addItemDecoration(
      GridSpacingItemDecoration(2, 10.dpToPx(), 12.dpToPx())
    )
    // The footer is appended after the items, so the concat count is one higher than the item
    // count while the footer shows.
    val concatAdapter = adapter.withLoadStateFooter(footer)
    binding.recyclerView.adapter = concatAdapter

    binding.recyclerView.addOnScrollListener(itemShowDetector)

    (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
      object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          // The footer row spans both columns. For example, with 7 items and the footer showing,
          // the concat count is 8, so position 7 gets span 2 and positions 0 to 6 get span 1.
          return if (footer.itemCount == 1 && position == concatAdapter.itemCount - 1) 2 else 1
        }
      }
  }

  override fun initData() {
    showLoading()

    adapter.addLoadStateListener { combinedLoadStates ->
      if (combinedLoadStates.refresh is LoadState.Error && !hasRetriedRefresh) {
        hasRetriedRefresh = true
        adapter.refresh()
      } else if (combinedLoadStates.refresh is LoadState.NotLoading && combinedLoadStates.refresh.endOfPaginationReached.not() && adapter.itemCount > 0) {
        hasRetriedRefresh = false
      }
    }
    lifecycleScope.launch {
      // Collection stops when the fragment drops below STARTED and starts again when it returns to
      // STARTED.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.inspirations.collect {
          adapter.submitData(it)
        }
      }
    }
    adapter.addLoadStateListener {
      // The spinner is hidden as soon as append is idle or failed, so it keys on append, not on
      // refresh.
      if (it.append is LoadState.NotLoading || it.append is LoadState.Error) {
        hideLoading()
      }

      if (it.refresh is LoadState.NotLoading) {
        if (it.refresh.endOfPaginationReached) {
          // 数据全部加载完毕
          val rowCount = ceil(adapter.itemCount / 2.0)
          val contentHeight =
            (ScreenUtils.getScreenWidth() * 0.43888888f) / 0.79f * rowCount + 10.dpToPx() * (rowCount - 1)
          if (contentHeight < binding.recyclerView.height) {
            binding.notLoadingStatus.show()
            footer.setFooterVisible(false)
          } else {
            binding.notLoadingStatus.hide()
            footer.setFooterVisible(true)
          }
        }
      }
    }
    // This fetch is issued last, after the listeners and the collector are attached.
    viewModel.fetchInspirations(category?.tagId)
  }

  override fun onResume() {
    super.onResume()
    ClickBtnReport.reportClickBtn(60)
  }

  override fun initListener() {
    adapter.setOnItemClickListener { inspiration ->
      handleClickInspiration(inspiration)
    }
    adapter.setOnSecondaryClickListener { inspirations ->
      handleTryInspiration(inspirations)
    }
  }

  private fun handleClickInspiration(inspiration: AiArtInspiration) {
    // Clicks are ignored while the snapshot holds no loaded items.
    if (adapter.snapshot().items.size == 0) {
      return
    }

    // 灵感列表点击灵感模板
    ActionReportHandler.onInspirationClick(inspiration, ActionReportHandler.SECOND_LEVEL_LIST)

    ReportUtil.reportMainAction(
      "click_inspiration_template_png",
      "text2png",
      inspiration.styleId,
      "page_level2"
    )
    kotlin.runCatching {
      lifecycleScope.launch {
        // indexOf relies on AiArtInspiration equality. If no match is found, the preview opens at
        // the first item.
        val currentItemIndex = adapter.snapshot().items.indexOf(inspiration).let { index ->
          if (index == -1) 0 else index
        }
        val dialog = AiArtListInspirationPreviewDialog.newInstance(
          adapter.snapshot().items.toTypedArray(),
          currentItemIndex,
          "page_level2"
        ).apply {
          // Choosing an item in the preview follows the same path as the card's secondary action.
          onInspirationSelected = this@InspirationsFragment::handleTryInspiration
        }
        dialog.showDialog(childFragmentManager, null)
      }
    }
  }

  private fun handleTryInspiration(inspiration: AiArtInspiration) {
    ActionReportHandler.onInspirationClick(inspiration, ActionReportHandler.SECOND_LEVEL_LIST)
    ActionReportHandler.onInspirationUse(inspiration)
    ReportUtil.reportMainAction(
      "click_inspiration_template_png",
      "text2png",
      inspiration.styleId,
      "page_level2"
    )

    // Only users who are not VIP and pick an item with isNsfw exactly 1 are sent to purchase.
    // Every other case opens the generate dialog.
    if (VipInfoManager.getInstance().isVip().not() && inspiration.isNsfw == 1) {
      val activity = requireActivity()
      PurchaseActivity.start(
        activity,
        "txt2img_nsfw"
      )
    } else {
      AiArtGenerateDialog.newInstance(inspiration).showDialog(childFragmentManager, null)
    }
  }

  private fun hideLoading() {
    binding.loading.hide()
    binding.loadingText.hide()
    // The animation is cancelled and also cleared from the view, so the hidden view keeps no
    // running animation.
    rotateAnimation.cancel()
    binding.loading.clearAnimation()
  }

  private fun showLoading() {
    binding.loading.show()
    binding.loadingText.show()
    // This is called once, from initData, before any data loads.
    binding.loading.startAnimation(rotateAnimation)
  }
}
