/*
 * Shows a full-screen, swipeable preview of inspiration prompts passed in through the fragment
 * arguments, opened at a chosen index. The ViewPager2 page-change callback is the central piece:
 * it keeps the position field, the prompt text, the badges and a three-dot indicator in step with
 * the visible page. Copy and try actions then read the inspiration at that stored position.
 * Choosing "try" hands the item to onInspirationSelected, which the host must set, and then closes
 * the dialog.
 */
package com.syrovio.generator.module.aiart.dialog

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.report.ClickBtnReport
import com.syrovio.generator.base.report.ReportUtil
import com.syrovio.generator.base.utils.clipToRoundedOutline
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.module.aiart.adapter.InspirationPreviewAdapter
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.util.showToastRes
import com.blankj.utilcode.util.DeviceUtils
import com.syrovio.generator.util.purchase.VipInfoManager
import com.blankj.utilcode.util.SizeUtils
import com.bribeza.base.util.show
import valderel.InspirationPreviewDialogBinding

class AiArtListInspirationPreviewDialog :
    BaseDialogFragment<InspirationPreviewDialogBinding>() {

    companion object {
        const val KEY_PAGE = "page"
        const val KEY_INSPIRATION = "inspiration"
        const val KEY_POSITION = "position"

        /**
         * Packs every input into arguments, so the dialog can rebuild its inputs from them alone.
         */
        fun newInstance(
            data: Array<AiArtInspiration>,
            position: Int,
            page: String,
        ): AiArtListInspirationPreviewDialog =
            AiArtListInspirationPreviewDialog().apply {
                arguments = bundleOf(
                    KEY_INSPIRATION to data,
                    KEY_POSITION to position,
                    KEY_PAGE to page,
                )
            }
    }

    /**
     * Read once, on first use; any failure while unpacking becomes null, which leaves the pager
     * empty and makes copy and try do nothing with the data.
     */
    private val inspirations by lazy {
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArray(
                    KEY_INSPIRATION,
                    AiArtInspiration::class.java
                )
            } else {
                // Older APIs return an untyped Parcelable array, so entries that are not
                // inspirations are dropped here.
                arguments?.getParcelableArray(KEY_INSPIRATION)
                    ?.filterIsInstance<AiArtInspiration>()?.toTypedArray()
            }
        }.getOrNull()
    }

    private val page by lazy {
        arguments?.getString(KEY_PAGE, "") ?: ""
    }

    /**
     * This is a plain field and is not stored in arguments, so it has to be assigned again on any
     * new instance.
     */
    var onInspirationSelected: ((AiArtInspiration) -> Unit)? = null

    private val pageAdapter by lazy {
        InspirationPreviewAdapter()
    }

    private var position = 0

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun createBinding(): InspirationPreviewDialogBinding {
        val binding = InspirationPreviewDialogBinding.inflate(layoutInflater)
        if (DeviceUtils.isTablet()) {
            binding.viewPager.layoutParams as ConstraintLayout.LayoutParams
            // On tablets the adapter is told to lay pages out at full width.
            pageAdapter.isFullWidth = true
        }
        return binding
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 0 when the position argument is absent.
        position = arguments?.getInt(KEY_POSITION) ?: 0
        binding.use.clipToRoundedOutline(SizeUtils.dp2px(22.5f))
        binding.close.scaleOnTouch()

        inspirations?.let {
            pageAdapter.setData(it.toList())
            // The indicator always gets three dots, whatever the list size, because onPageSelected
            // folds every page into first, middle or last.
            binding.bannerIndicatorView.setIndicatorCount(3)
        }
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.use.setOnClickListener {
            onTryClick()
        }
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.copy.setOnClickListener {
            copyPrompt()
        }
        if (VipInfoManager.getInstance().isVip()) binding.copy.show()

        // 设置可滚动
        binding.content.ellipsize = TextUtils.TruncateAt.END
        binding.content.movementMethod = ScrollingMovementMethod.getInstance()

        // 默认自动切换到对应position的prompt
        binding.viewPager.setCurrentItem(position, false)
    }

    /**
     * Created when the fragment is constructed, so it already exists when initView registers it.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            inspirations?.let {
                // Maps the page onto a dot; with 5 items, page 0 gives 0, page 4 gives 2 and page
                // 2 gives 1. With one item, page 0 hits the first branch and gives 0.
                val pos = when(position) {
                    0 -> {
                        0
                    }
                    it.size - 1 -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
                binding.bannerIndicatorView.setCurrentIndicatorIndex(pos)
            }
            inspirations?.getOrNull(position)?.let {
                // Only a page with a matching inspiration updates the position that copy and try
                // read.
                this@AiArtListInspirationPreviewDialog.position = position
                binding.content.text = it.prompt
                binding.isNsfw.visibility = if (it.isNsfw == 1) View.VISIBLE else View.GONE
                // Both badges are driven by the isNsfw flag.
                binding.premium.visibility = if (it.isNsfw == 1) View.VISIBLE else View.GONE
            }
            // 进度上报
            if (page == "level_page") {
                ClickBtnReport.reportClickBtn(80)
            } else if (page == "level_page2") {
                ClickBtnReport.reportClickBtn(90)
            }
        }
    }

    override fun initData() {}

    private fun copyPrompt() {
        // A position of -1 means there is nothing to copy.
        if (position == -1) return
        context?.let {
            val clipboardManager =
                it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A missing item copies an empty string, not nothing.
            val prompt = inspirations?.getOrNull(position)?.prompt ?: ""
            clipboardManager.setText(prompt)
            requireContext().showToastRes(R.string.copy_success, 2)
        }
    }

    private fun onTryClick() {
        inspirations?.let {
            // 标记行为
            ReportUtil.reportMainAction(
                "click_inspiration_template_try",
                "text2png",
                page = page
            )

            onInspirationSelected?.invoke(it[position])
        }
        // The dialog closes even when no inspirations were loaded.
        dismissAllowingStateLoss()
    }

}
