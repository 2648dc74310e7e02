/*
 * A dialog pinned to the bottom of the screen that collects a prompt, a style, an aspect ratio and
 * an optional reference photo with its settings, then passes them to AiArtGenerateActivity. The
 * inspiration from the arguments fills in the prompt and is handed to the view model. Three
 * collectors in initData, each tied to the lifecycle, redraw the style list, the photo preview and
 * the preview size whenever the view model changes. Tapping generate checks the prompt, then VIP
 * status and the usage limit; createArt then reports the click and jumpToGenerateActivity reads
 * the view model's current values, starts the activity and dismisses.
 */
package com.syrovio.generator.module.aiart.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.report.AdvancedReport
import com.syrovio.generator.base.report.ClickBtnReport
import com.syrovio.generator.base.report.ReportUtil
import com.syrovio.generator.base.utils.colorCompat
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.common.Status
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.module.aiart.AiArtGenerateActivity
import com.syrovio.generator.module.aiart.adapter.AiArtSpinnerArrayAdapter
import com.syrovio.generator.module.aiart.adapter.AiArtStyleAdapter
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.UserLimits
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.LinearSpacingItemDecoration
import com.syrovio.generator.view.dialog.LimitUseDialog
import valderel.DialogAiArtGenerateBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.launch

class AiArtGenerateDialog : BaseDialogFragment<DialogAiArtGenerateBinding>() {

    companion object {
        /**
         * Stores the inspiration under the "inspiration" key. The lazy inspiration property reads
         * it back from that key with getParcelable, so both must use the same key.
         */
        fun newInstance(inspiration: AiArtInspiration): AiArtGenerateDialog {
            return AiArtGenerateDialog().apply {
                arguments = bundleOf(
                    "inspiration" to inspiration
                )
            }
        }
    }

    override fun createBinding(): DialogAiArtGenerateBinding {
        return DialogAiArtGenerateBinding.inflate(layoutInflater)
    }

    /**
     * Null when the dialog is built without newInstance. In that case onSelectPhoto,
     * scrollToRelatedStyle and the initial prompt fill all do nothing.
     */
    private val inspiration: AiArtInspiration? by lazy {
        arguments?.getParcelable("inspiration")
    }

    private val viewModel: AiArtViewModel by viewModels()

    private val styleAdapter: AiArtStyleAdapter by lazy {
        AiArtStyleAdapter()
    }

    /**
     * Opens the photo dialog with the view model's current media and three settings, so it starts
     * from the last chosen values. It then listens for the "aiArtSettings" result on that child
     * dialog and writes the values back.
     */
    private fun onSelectPhoto(view: View) {
        if (view.isDebounced()) return
        val inspiration = inspiration ?: return
        val dialog = AiArtSelectPhotoDialog.newInstance(
            inspiration,
            viewModel.observeMedia().value,
            viewModel.getStartValue(),
            viewModel.getEndValue(),
            viewModel.getPosition()
        )
        dialog.showDialog(childFragmentManager, null)
        dialog.setFragmentResultListener("aiArtSettings") { _, data ->
            val localMedia = data.getParcelable<Parcelable>("localMedia") as? LocalMedia
            val denoisingStrength = data.getDouble("denosingStrength")
            val cfgScale = data.getDouble("cfgScale")
            val samplingSteps = data.getInt("samplingSteps")
            // Mapping: denoising strength goes to the start value, cfg scale to the end value and
            // sampling steps to the position. jumpToGenerateActivity reads them back in that same
            // order.
            viewModel.setMedia(localMedia)
            viewModel.setStartValue(denoisingStrength)
            viewModel.setEndValue(cfgScale)
            viewModel.setPosition(samplingSteps)
        }
    }

    /**
     * When the txt2img limit is reached, createArt is deferred to the limit dialog's dismiss
     * callback instead of running right away.
     */
    private fun handleNonVipAiArtGenerate() {
        if (UserLimits.txt2imgReached()) {
            val dialog = LimitUseDialog.newInstance("ad_scenes_txt2img_limit_count")
            dialog.setDismissCallback {
                createArt()
            }
            ReportUtil.reportMainAction("show_frequency_limit_page", "text2png")
            dialog.showDialog(childFragmentManager, null)
        } else {
            createArt()
        }
    }

    /**
     * Reads everything from the view model at call time. The local inspiration here comes from the
     * view model flow and hides the argument property.
     */
    private fun jumpToGenerateActivity() {
        lifecycleScope.launch {
            val prompt = binding.etPrompt.text.toString()
            val style = viewModel.observeStyle().value
            val radio = viewModel.observeRatio().value
            val inspiration = viewModel.observeInspiration().value
            val negativePrompt = viewModel.observePrompt().value
            val hotTagId = inspiration.styleId
            // A non-blank inspiration style id wins over the selected style. For example,
            // inspiration "" with selected style "s1" gives "s1". Inspiration "h2" gives "h2"
            // whatever style is selected. With neither, the result is "".
            val styleId = if (hotTagId.isBlank()) {
                style?.styleId ?: ""
            } else {
                hotTagId
            }
            // The prompt flow value is saved as the last custom prompt, while the typed prompt
            // text goes only to the activity.
            HomeCache.setLastCustomPrompt(negativePrompt)
            HomeCache.setLastSelectedPrompt(inspiration.prompt)

            if (viewModel.observeMedia().value != null) {
                AdvancedReport.reportAdvanced(AdvancedReport.ACTION_1, AdvancedReport.ADD_IMAGE)
            }

            activity?.let { activity ->
                // Advanced settings are only passed on for VIP users
                val isVip = VipInfoManager.getInstance().isVip()
                // Non-VIP users get null for all three settings, but the selected media is still
                // passed.
                AiArtGenerateActivity.start(
                    activity,
                    prompt, radio, styleId,
                    if (isVip) viewModel.getStartValue() else null,
                    if (isVip) viewModel.getEndValue() else null,
                    if (isVip) viewModel.getPosition() else null,
                    viewModel.observeMedia().value
                )
            }
            // Using dismissAllowingStateLoss avoids an IllegalStateException when the state has
            // already been saved by the time the coroutine runs.
            dismissAllowingStateLoss()
        }
    }

    private fun onClearPrompt(view: View) {
        binding.etPrompt.setText("")
    }

    private fun onClose(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * A blank prompt, including one of only spaces, is ignored without a message; the cover on the
     * button is the only sign.
     */
    private fun onGenerate(view: View) {
        if (view.isDebounced()) return
        val prompt = binding.etPrompt.text.toString()
        if (prompt.isBlank()) {
            return
        }
        if (VipInfoManager.getInstance().isVip()) {
            createArt()
        } else {
            handleNonVipAiArtGenerate()
        }
    }

    private fun createArt() {
        ReportUtil.reportMainAction("click_create_art_work", "text2png", page = "page_level2")
        ReportUtil.reportFunnel("click_create_art_work", "text2png")
        jumpToGenerateActivity()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.generate.scaleOnTouch()
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener { onClose(it) }
        // All three views follow the same blank test, so whitespace-only text counts as empty.
        binding.etPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.clearPrompt.isVisible = !s?.toString().isNullOrBlank()
                // The cover stays on the generate button while the prompt is empty
                binding.bgGenerateCover.isVisible = s?.toString().isNullOrBlank()
                binding.lightingAnim.isVisible = !s?.toString().isNullOrBlank()
            }
        })
        // Only IME_NULL hides the keyboard and consumes the event. Other actions return false so
        // the default handling runs.
        binding.etPrompt.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_NULL -> {
                    KeyboardUtils.hideSoftInput(binding.root)
                    true
                }

                else -> false
            }
        }
        // setText also fires the TextWatcher above, so the clear button, cover and animation match
        // the prefilled prompt. The cursor is then moved to the end.
        val prompt = inspiration?.prompt.orEmpty()
        if (!prompt.isBlank()) {
            binding.etPrompt.setText(prompt)
            binding.etPrompt.setSelection(prompt.length)
        }
        // Adds 7dp between style items and none on the other axis.
        binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(7.dpToPx(), 0))
        binding.recyclerView.adapter = styleAdapter
        // Each tap is reported and then stored as the selected style, which jumpToGenerateActivity
        // uses when the inspiration has no style id.
        styleAdapter.setOnStyleSelectedListener {
            ClickBtnReport.reportClickBtn(70)
            ReportUtil.reportMainAction("click_style_template", "text2png", it.styleId)
            viewModel.selectStyle(it)
        }
        binding.clearPrompt.setOnClickListener { onClearPrompt(it) }

        // The spinner and the listener below both index getAspectRatios(), so the position from
        // the spinner maps directly into that list.
        binding.selectRadio.adapter = AiArtSpinnerArrayAdapter(
            requireContext(),
            R.layout.item_layout_ai_art_spinner,
            viewModel.getAspectRatios(),
            true
        )
        // The spinner fires once on setup; only later selections are reported
        var isInitSelected = true
        binding.selectRadio.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (isInitSelected) {
                    isInitSelected = false
                } else {
                    ReportUtil.reportMainAction("click_pic_size", "text2png")
                }
                // The ratio is selected on the initial callback too, so the view model always
                // holds the spinner's first entry from the start.
                viewModel.selectRatio(viewModel.getAspectRatios()[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        binding.selectPhoto.setOnClickListener {
            onSelectPhoto(it)
        }
        binding.generate.setOnClickListener {
            onGenerate(it)
        }
    }

    /**
     * The window is sized here because the dialog window exists by onStart. The height is the
     * screen height minus 128dp, pinned to the bottom. For example, a 2400px screen at density 3
     * gives 2400 − 384 = 2016px, leaving a 128dp strip above.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        window?.let {
            // 设置透明状态栏
            it.statusBarColor = Color.TRANSPARENT
            // 设置窗口的布局参数
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = ScreenUtils.getScreenHeight() - 128.dpToPx()
            it.attributes = layoutParams
            // 设置背景为透明
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The dialog closes both on back and on a touch outside the window.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置 Window 动画样式
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    /**
     * The inspiration is given to the view model before the collectors start, and refresh runs
     * last to trigger loading. repeatOnLifecycle stops each collector below STARTED and restarts
     * it on return.
     */
    override fun initData() {
        inspiration?.let {
            viewModel.selectInspiration(it)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getStylesFlow().collect {
                    when (it.status) {
                        Status.SUCCESS -> {
                            // A success without data leaves the list as it was.
                            val styles = it.data ?: return@collect
                            styleAdapter.updateStyles(styles)
                            // The scroll is posted so it runs after the adapter update has reached
                            // the layout.
                            binding.recyclerView.post {
                                scrollToRelatedStyle()
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A non-null media shows the space and thumbnail and loads originPath. Null hides
                // both and shows the gradient "choose" text.
                viewModel.observeMedia().collect {
                    binding.space.isVisible = it != null
                    binding.selectPhotoResult.isVisible = it != null
                    if (it != null) {
                        GlideUtils.with(this@AiArtGenerateDialog)
                            .load(it.originPath)
                            .into(binding.selectPhotoResult)
                    }
                    if (it != null) {
                        binding.selectPhotoTips.text = getString(R.string.premium_change_settings)
                        // Clearing the shader is needed because the paint keeps the gradient set
                        // in the null branch.
                        binding.selectPhotoTips.paint.shader = null
                        binding.selectPhotoTips.invalidate()
                    } else {
                        binding.selectPhotoTips.text = getString(R.string.premium_choose_settings)
                        binding.selectPhotoTips.let { v ->
                            val width = v.paint.textSize * v.text.length * 0.6f
                            v.paint.shader = LinearGradient(
                                0f,
                                0f,
                                width,
                                0f,
                                v.colorCompat(R.color.color_36B6FF),
                                v.colorCompat(R.color.color_F45CFF),
                                Shader.TileMode.CLAMP
                            )
                            v.invalidate()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeRatio().collect {
                    // Fits the thumbnail into a 36dp box. At density 3 (108px), 16:9 gives 108
                    // wide by 108/(16/9) = 60.75 → 60 high. 9:16 gives 60 wide by 108 high, and
                    // 1:1 gives 108 × 108. Converting h to float avoids integer division.
                    binding.selectPhotoResult.post {
                        // Fit the preview into a 36dp box keeping the selected aspect ratio
                        val maxWidth = 36.dpToPx().toFloat()
                        val maxHeight = 36.dpToPx().toFloat()
                        val width: Int
                        val height: Int
                        if (it.w > it.h) {
                            width = maxWidth.toInt()
                            height = (maxWidth / (it.w / it.h.toFloat())).toInt()
                        } else if (it.w < it.h) {
                            height = maxHeight.toInt()
                            width = (maxHeight * (it.w / it.h.toFloat())).toInt()
                        } else {
                            height = maxHeight.toInt()
                            width = maxWidth.toInt()
                        }
                        // Assigning the layoutParams back triggers a new layout with the computed
                        // size.
                        binding.selectPhotoResult.layoutParams =
                            binding.selectPhotoResult.layoutParams.apply {
                                this.width = width
                                this.height = height
                            }
                    }
                }
            }
        }
        viewModel.refresh()
    }

    /**
     * Scrolls to and selects the style whose id equals the inspiration's relationStyleId. It does
     * nothing when that id is null or is not in the adapter's items. The cast assumes the recycler
     * view has a LinearLayoutManager.
     */
    private fun scrollToRelatedStyle() {
        val relationStyleId = inspiration?.relationStyleId ?: return
        val styles = styleAdapter.items
        val index = styles.indexOfFirst { it.styleId == relationStyleId }
        if (index == -1) {
            return
        }
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPosition(index)
        styleAdapter.select(styles[index])
    }
}
