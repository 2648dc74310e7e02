/*
 * Runs the text-to-image screen: the user builds a prompt from typed text and a chosen
 * inspiration, picks an aspect ratio, a style and an optional reference photo, then starts
 * generation. Every selection is written into the activity-scoped AiArtViewModel, and flows
 * collected in initData and initListener redraw the prompt field, style row, inspirations grid and
 * photo preview from it. Generation goes from onGenerateClicked through a VIP or usage-limit check
 * to createArt and generate, which reads the view model and launches AiArtGenerateActivity. An OK
 * result from that activity leads to a feedback dialog. On first runs, HomeCache flags chain a
 * random-inspiration guide, then a generate-button guide, with the help-icon animation after the
 * first guide ends.
 */
package com.syrovio.generator.module.aiart

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.report.AdvancedReport
import com.syrovio.generator.base.report.ClickBtnReport
import com.syrovio.generator.base.report.ReportUtil
import com.syrovio.generator.base.report.DebugReport
import com.syrovio.generator.base.utils.setTopInsetPadding
import com.syrovio.generator.base.utils.colorCompat
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.isTouchInside
import com.syrovio.generator.base.widget.YoloTextView
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.EventBus
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.common.Status
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.module.aiart.adapter.InspirationsAdapter
import com.syrovio.generator.module.aiart.adapter.AiArtInspirationFooterAdapter
import com.syrovio.generator.module.aiart.adapter.RatioAdapter
import com.syrovio.generator.module.aiart.adapter.AiArtSpinnerArrayAdapter
import com.syrovio.generator.module.aiart.adapter.AiArtStyleAdapter
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.syrovio.generator.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.syrovio.generator.module.aiart.dialog.AiArtSelectPhotoDialog
import com.syrovio.generator.module.aiart.dialog.AiArtStyleDialog
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.module.feedback.FeedbackActivity
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.ItemShowDetector
import com.syrovio.generator.util.UserLimits
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.syrovio.generator.view.GuideView
import com.syrovio.generator.view.LinearSpacingItemDecoration
import com.syrovio.generator.view.dialog.GoFeedBackDialog
import com.syrovio.generator.view.dialog.LimitUseDialog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import databinding.FragmentAiArtBinding
import databinding.GuidePromptBinding
import databinding.GuideRandomInspirationBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import jalnotec.InspirationRefreshEvent
import jalnotec.UpdateInspirationEvent
import android.os.Parcelable
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.random.Random

class AiArtFragment : BaseFragment<FragmentAiArtBinding>() {

    /**
     * Obtained with activityViewModels, so any fragment of the same host activity that asks for
     * AiArtViewModel this way shares the same prompt, inspiration, style, ratio and media state.
     */
    private val aiArtViewModel: AiArtViewModel by activityViewModels()

    companion object {
        fun newInstance(): AiArtFragment {
            return AiArtFragment()
        }
    }

    /**
     * The guide overlay currently on screen, if any; each show method hides the previous overlay
     * before replacing this reference, and onPause and onGenerateClicked also hide it.
     */
    private var guideView: GuideView? = null

    private val radioAdapter by lazy { RatioAdapter() }

    private val styleAdapter by lazy { AiArtStyleAdapter() }

    private val inspirationsAdapter by lazy { InspirationsAdapter(20) }

    /**
     * Lazy because it needs binding.rvInspirations, which exists only after the view is inflated;
     * it is first touched when initListener adds it as a scroll listener.
     */
    private val itemShowDetector by lazy {
        ItemShowDetector(binding.rvInspirations) { i ->
            val inspirations = inspirationsAdapter.getCurrentItems()
            // Positions at or past the inspiration count belong to the footer row that the
            // ConcatAdapter appends, so they produce no show report.
            if (i < inspirations.size) {
                val inspiration = inspirations[i]
                ActionReportHandler.onInspirationShow(
                    inspiration,
                    inspiration.isCache,
                    ActionReportHandler.PRE_CATEGORY
                )
            }
        }.apply {
            threshold = 50
            isReportOnce = true
            isEnabled = true
        }
    }

    override fun createBinding(container: ViewGroup?): FragmentAiArtBinding =
        FragmentAiArtBinding.inflate(layoutInflater, container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        applyTitleGradient()
        val binding = binding

        binding.title.setTopInsetPadding(true)
        // Claims the gesture for the prompt field so the scrolling parent does not take vertical
        // drags, letting the field's ScrollingMovementMethod scroll a long prompt; returning false
        // keeps the field's own touch and click handling.
        binding.etPrompt.setOnTouchListener { v, event ->
            //禁止滑动事件传递到父View
            v.parent.requestDisallowInterceptTouchEvent(true)
            // The claim is released on ACTION_UP so the parent can intercept again on the next
            // gesture.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Without a movement method the field would not scroll its text when the prompt is longer
        // than its height.
        binding.etPrompt.movementMethod = ScrollingMovementMethod.getInstance()
        binding.btnPro.setOnClickListener {
            PurchaseActivity.start(requireActivity(), "txt2img_tab_top")
        }
        binding.generate.setOnClickListener(this::onGenerateClicked)
        binding.btnStyleMore.setOnClickListener(this::onStyleTemplateClicked)
        // Hides the hint, then clicks the field, which runs onPromptClicked and opens the prompt
        // input screen.
        binding.inputHint.setOnClickListener {
            binding.inputHint.visibility = View.GONE
            binding.etPrompt.performClick()
        }
        binding.selectPhoto.setOnClickListener(this::onPhotoClicked)
        binding.etPrompt.setOnClickListener(this::onPromptClicked)
        // The hint uses empty while the other views use blank: a text of "  " hides the hint but
        // still shows the cover and hides the clear button and animation.
        binding.etPrompt.addTextChangedListener {
            binding.inputHint.isVisible = it.isNullOrEmpty()
            // Non-blank text shows the clear button and animation instead of the cover.
            binding.clearPrompt.isVisible = !it.isNullOrBlank()
            binding.bgGenerateCover.isVisible = it.isNullOrBlank()
            binding.lightingAnim.isVisible = !it.isNullOrBlank()
        }
        // Resets both halves of the prompt, the typed text and the inspiration; the combine
        // collector in initData then rewrites the field from the new values.
        binding.clearPrompt.setOnClickListener {
            aiArtViewModel.setPrompt("")
            aiArtViewModel.selectInspiration(AiArtInspiration())
        }
        binding.inspiration.setOnClickListener { onRandomClicked() }
        // Built from the same getAspectRatios list that the listener indexes, so a spinner
        // position maps directly onto a ratio.
        val spinnerArrayAdapter = AiArtSpinnerArrayAdapter(
            requireContext(), R.layout.item_layout_ai_art_spinner, aiArtViewModel.getAspectRatios()
        )
        // the first callback comes from the spinner's initial selection
        var isFirstSelection = true
        binding.selectRadio.adapter = spinnerArrayAdapter
        binding.selectRadio.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Skipping the first callback keeps the spinner's initial selection from sending a
                // click report or calling selectRatio.
                if (isFirstSelection) {
                    isFirstSelection = false
                    return
                }
                ReportUtil.reportMainAction("click_pic_size", "text2png")
                aiArtViewModel.selectRatio(aiArtViewModel.getAspectRatios()[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.rvStyle.addItemDecoration(LinearSpacingItemDecoration(10.dpToPx(), 0))
        binding.rvStyle.setAdapter(styleAdapter)

        styleAdapter.setOnStyleSelectedListener { item: AiArtStyle ->
            this.onStyleSelected(
                item
            )
        }

        // The inspirations grid has no click handling of its own; the adapters' listeners below
        // drive it.
        binding.rvInspirations.addItemDecoration(GridSpacingItemDecoration(2, 10.dpToPx(), 12.dpToPx()))
        (binding.rvInspirations.layoutManager as LinearLayoutManager).isItemPrefetchEnabled = false
        // Inspirations come first and the footer adapter contributes the last row, which the span
        // lookup and the show detector both rely on.
        val adapter = ConcatAdapter(inspirationsAdapter, AiArtInspirationFooterAdapter())
        binding.rvInspirations.adapter = adapter
        (binding.rvInspirations.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Only the final position, the footer, spans two columns; with 6 inspirations
                // itemCount is 7, so position 6 spans 2 and positions 0 to 5 span 1.
                override fun getSpanSize(position: Int): Int =
                    if (position == adapter.itemCount - 1) 2 else 1
            }

        // A primary tap only opens the preview dialog through handleClickInspiration; the
        // inspiration is applied only if the user picks it there.
        inspirationsAdapter.setOnItemClickListener { item: AiArtInspiration ->
            ActionReportHandler.onInspirationClick(item, ActionReportHandler.PRE_CATEGORY)
            ReportUtil.reportMainAction(
                "click_inspiration_template_png", "text2png", item.styleId, "page_level"
            )
            handleClickInspiration(item)
        }
        // A secondary tap applies the inspiration directly, but for a non-VIP user an item with
        // isNsfw equal to 1 opens the purchase screen instead; the use report is sent in both
        // cases.
        inspirationsAdapter.setOnSecondaryClickListener { item: AiArtInspiration ->
            ActionReportHandler.onInspirationClick(item, ActionReportHandler.PRE_CATEGORY)
            ActionReportHandler.onInspirationUse(item)
            ReportUtil.reportMainAction(
                "click_inspiration_template_png", "text2png", item.styleId, "page_level"
            )
            if (!VipInfoManager.getInstance().isVip() && item.isNsfw == 1) {
                PurchaseActivity.start(requireActivity(), "txt2img_nsfw")
            } else {
                handleInspirationClick(item)
            }
        }

        binding.history.setOnClickListener(this::onCopyPromptClicked)
        binding.btnInspirationMore.setOnClickListener(this::onInspirationsClicked)
        binding.tips.setOnClickListener(this::onHelpClicked)
    }

    override fun initData() {
        // When HomeCache says the inspiration guide is due, the guide is shown and the tips
        // animation waits until the guide is tapped or skipped; otherwise the animation plays now.
        if (HomeCache.consumeTextToImgInspirationGuide()) {
            postRandomGuide()
        } else {
            playTipsAnimation()
        }
        // The observer unwraps with !!, so vipLiveData must not carry null; VIP users get the Pro
        // button hidden.
        VipInfoManager.getInstance()
            .vipLiveData
            .observe(
                this,
                androidx.lifecycle.Observer { vip: Boolean? ->
                    this.setBtnProVisible(
                        vip!!
                    )
                }
            )
        // Collected without repeatOnLifecycle, so this keeps running while the fragment is stopped
        // and ends only when lifecycleScope is cancelled.
        lifecycleScope.launch {
            EventBus.events
                .collect { value ->
                    if (value is InspirationRefreshEvent) {
                        val time = System.currentTimeMillis()
                        // Request again at most once a day.
                        if (time - HomeCache.getLastAiArtStyleRequestTimestamp() > 24 * 3600000L) {
                            aiArtViewModel.fetchStyles()
                        }
                        if (time - HomeCache.getLastAiArtInspirationsRequestTimestamp() > 24 * 3600000L) {
                            aiArtViewModel.fetchInspirations()
                        }
                    } else if (value is UpdateInspirationEvent) {
                        // Applies the inspiration the same way as a secondary tap, but with no VIP
                        // or NSFW check here.
                        handleInspirationClick(value.inspiration)
                    }
                }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected only while the fragment is at least STARTED, and restarted on each
                // return to STARTED.
                aiArtViewModel.getStylesFlow().collect { value ->
                    when (value.status) {
                        Status.SUCCESS -> {
                            styleAdapter.updateStyles(value.data)
                            // A successful result must carry non-null data that contains a style
                            // named "No style"; otherwise the !! or the [0] index throws. That
                            // style becomes the selection after every successful load.
                            value.data!!.filter { it.name == "No style" }[0]
                                .also { styleAdapter.select(it) }
                            ReportUtil.reportMainAction(
                                "show_home_page_success",
                                "text2png"
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                aiArtViewModel.getInspirationsFlow().collect { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            // A success with null data leaves the grid as it was.
                            resource.data?.let {
                                inspirationsAdapter.updateItems(it)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emits only once both flows have produced a value, then on each change of either;
                // the field text is always rebuilt from the view model.
                combine(
                    aiArtViewModel.observePrompt(),
                    aiArtViewModel.observeInspiration()
                ) { inputPrompt, inspiration ->
                    listOf(inputPrompt, " " + inspiration.prompt)
                        .filterNot { it.isBlank() }
                        .joinToString(",")
                        .trim()
                }.collect { value ->
                    binding.etPrompt.scrollTo(0, 0)
                    binding.etPrompt.text = value
                }
            }
        }

        aiArtViewModel.refresh()
    }

    override fun initListener() {
        // Shows the go-to-top button once the app bar has collapsed past 80% of its height; with a
        // 500 px bar it appears when the offset is beyond 400 px in magnitude. The visibility is
        // written only when it changes.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val show = abs(verticalOffset.toDouble()) > binding.appBarLayout.height * .8
                if (show != binding.goToTop.isVisible) {
                    binding.goToTop.isVisible = show
                }
            }
        )
        binding.goToTop.setOnClickListener {
            onGoToTopClicked(it)
        }

        lifecycleScope.launch {
            // CREATED keeps this collector running while the fragment is stopped, unlike the
            // STARTED collectors in initData.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                aiArtViewModel.observeRatio().collect { value ->
                    binding.selectPhotoResult.post {
                        applyPreviewSize(value)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A null media value hides the preview and restores the settings icon and gradient
                // tips text.
                aiArtViewModel.observeMedia().collect { value ->
                    onSelectedMedia(value)
                }
            }
        }

        // First use of the lazy detector, which also creates it.
        binding.rvInspirations
            .addOnScrollListener(itemShowDetector)
    }

    // Fits the preview into a 36dp box keeping the item's aspect ratio.
    private fun applyPreviewSize(value: RadioItem) {
        // The longer side gets the full 36dp. If 36dp were 108 px, 16:9 gives 108 by 108 / (16/9)
        // = 60.75, stored as 108 × 60 after toInt; 9:16 gives 60 × 108; equal sides give 108 ×
        // 108.
        val sizePair = when {
            value.w > value.h -> {
                36.dpToPx() to 36.dpToPx() / (value.w.toFloat() / value.h)
            }

            value.w < value.h -> {
                36.dpToPx() * (value.w.toFloat() / value.h) to 36.dpToPx()
            }

            else -> {
                36.dpToPx() to 36.dpToPx()
            }
        }
        binding.selectPhotoResult.updateLayoutParams<ViewGroup.LayoutParams> {
            width = sizePair.first.toInt()
            height = sizePair.second.toInt()
        }
    }

    /**
     * With a photo the thumbnail and spacer show and the settings icon hides; without one it is
     * the reverse.
     */
    private fun onSelectedMedia(value: LocalMedia?) {
        binding.selectPhotoResult.isVisible = value != null
        binding.space.isVisible = value != null
        binding.settingsIcon.isVisible = value == null
        value?.let {
            GlideUtils.with(this).load(it.originPath)
                .into(binding.selectPhotoResult)
        }
        if (value != null) {
            binding.selectPhotoTips.text = getString(R.string.premium_change_settings)
            // The paint keeps its shader across text changes, so the gradient set in the no-photo
            // case must be cleared here or the "change" text would stay tinted.
            binding.selectPhotoTips.paint.shader = null
            binding.selectPhotoTips.invalidate()
        } else {
            binding.selectPhotoTips.text =
                getString(R.string.premium_choose_settings)
            binding.selectPhotoTips.let { textView ->
                // Rough estimate of the text width for the gradient.
                val textWidth = textView.paint.textSize * textView.text.length * 0.6f
                // A 42 px text size and 20 characters give a 504 px gradient; CLAMP paints any
                // glyphs past that width in the end color.
                textView.paint.shader = LinearGradient(
                    0f, 0f, textWidth, 0f,
                    textView.colorCompat(R.color.color_36B6FF),
                    textView.colorCompat(R.color.color_F45CFF), Shader.TileMode.CLAMP
                )
                textView.invalidate()
            }
        }
    }

    /**
     * Runs first in initView so both section titles are tinted before anything else is set up.
     */
    private fun applyTitleGradient() {
        applyGradient(binding.textStyleMore)
        applyGradient(binding.textInspirationMore)
    }

    private fun applyGradient(textView: YoloTextView) {
        // Each character is estimated at 0.6 of the text size: 40 px text with 10 characters gives
        // a 240 px gradient from the blue start color to the pink end color.
        val width = textView.paint.textSize * textView.text.length * 0.6f
        val paint = textView.paint
        val startColor = textView.colorCompat(R.color.color_36B6FF)
        val endColor = textView.colorCompat(R.color.color_F45CFF)
        paint.shader = LinearGradient(0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        textView.invalidate()
    }

    private fun postRandomGuide() {
        // Posting waits until the inspiration button has been laid out, so its screen position and
        // size are known.
        binding.inspiration.post { showGuideOnPreview() }
    }

    private fun showGuideOnPreview() {
        guideView?.hide()
        // The overlay content is inflated without a parent and then placed by hand using screen
        // coordinates.
        val views = GuideRandomInspirationBinding.inflate(LayoutInflater.from(activity), null, false)
        val location1 = IntArray(2)
        binding.inspiration.getLocationOnScreen(location1)
        val container = views.container
        val layoutParams1 = container.layoutParams as ViewGroup.MarginLayoutParams
        // The highlight box starts 5dp left of and above the button and is 10dp larger in each
        // dimension, leaving a 5dp border; a 100 × 40 px button at (300, 800) gets its box at (300
        // − 5dp, 800 − 5dp) with size (100 + 10dp) × (40 + 10dp).
        layoutParams1.setMargins(
            location1[0] - 5.dpToPx(),
            location1[1] - 5.dpToPx(),
            layoutParams1.rightMargin,
            layoutParams1.bottomMargin
        )
        layoutParams1.width = binding.inspiration.width + 10.dpToPx()
        layoutParams1.height = binding.inspiration.height + 10.dpToPx()
        container.layoutParams = layoutParams1
        views.skip.setTopInsetPadding(true)
        views.skip.setOnClickListener { onGuideSkipClicked() }

        guideView = GuideView(activity).apply {
            setTargetView(binding.inspiration)
            setCustomGuideView(views.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setRadiusOne(8.dpToPx())
            setTextGuideView(TextView(activity))
            setDirection(GuideView.Direction.TOP)
            setContain(true)
            // Touches anywhere on the overlay go to onGuideTouched, which decides whether they
            // count.
            setOnclickListener { event ->
                onGuideTouched(event)
            }
            setBgColor(ContextCompat.getColor(requireContext(), R.color.color_black_75))
            setClickInfo()
        }
        guideView?.show()
        // The guide reports use first argument 1 when shown, 3 when the target is tapped and 2
        // when skipped.
        DebugReport.reportGuide(1, 1)
    }

    private fun onGuideTouched(v: MotionEvent) {
        // Touches outside the inspiration button are ignored and the guide stays up.
        if (isTouchInside(v, binding.inspiration)) {
            guideView?.hide()
            playTipsAnimation()
            // Picks a random inspiration from a bundled asset instead of the loaded grid; the
            // asset must hold a non-empty list, since Random.nextInt(0) throws.
            activity?.assets?.open("ai_art_promot_guide_random.json")?.use { inputStream ->
                val json = String(inputStream.readBytes(), Charsets.UTF_8)
                val type = object : TypeToken<List<AiArtInspiration>>() {}.type
                val list: List<AiArtInspiration> = GsonUtils.fromJson(json, type)
                aiArtViewModel.selectInspiration(list[Random.nextInt(list.size)])
            }
            DebugReport.reportGuide(3, 1)
            // Only a tap on the target leads on to the generate-button guide; skipping does not.
            postPromptGuide()
        }
    }

    private fun onGuideSkipClicked() {
        guideView?.hide()
        DebugReport.reportGuide(2, 1)
        playTipsAnimation()
    }

    private fun postPromptGuide() {
        // The second guide is shown only when HomeCache reports it due, and it is posted so the
        // generate button has been laid out.
        if (!HomeCache.consumeTextToImgGenerateGuide()) {
            return
        }
        binding.generate.post { showPromptGuide() }
    }

    private fun showPromptGuide() {
        guideView?.hide()
        val promptGuide = GuidePromptBinding.inflate(LayoutInflater.from(activity), null, false)
        val location = IntArray(2)
        binding.generate.getLocationOnScreen(location)
        val layoutParams = promptGuide.guide.layoutParams as ViewGroup.MarginLayoutParams
        // The guide's left edge is set 91.5dp left of the button's right edge and its top 5.5dp
        // below the button's top.
        layoutParams.setMargins(
            location[0] + binding.generate.width - (91.5).dpToPx(),
            location[1] + (5.5).dpToPx(),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        promptGuide.guide.layoutParams = layoutParams

        guideView = GuideView(activity).apply {
            setTargetView(binding.generate)
            setCustomGuideView(promptGuide.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setTextGuideView(TextView(activity))
            setDirection(GuideView.Direction.TOP)
            setContain(true)
            setOnclickListener { event ->
                onPromptGuideTouched(event)
            }
            setBgColor(ContextCompat.getColor(requireContext(), R.color.color_0016151D))
        }
        guideView?.show()
    }

    private fun onPromptGuideTouched(v: MotionEvent) {
        // Only a touch on the generate button dismisses this guide; a tap there also reaches
        // onGenerateClicked, which hides it as well.
        if (isTouchInside(v, binding.generate)) guideView?.hide()
    }

    override fun onPause() {
        // Hides the overlay so it is not left over the screen when the fragment is paused.
        guideView?.hide()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume because generate saves both values before leaving for the
        // generation screen; the history button is enabled if either is non-blank, and dimmed to
        // 0.15 alpha otherwise.
        val hasPrompt = !HomeCache.getLastCustomPrompt().isNullOrBlank() ||
                !HomeCache.getLastSelectedPrompt().isNullOrBlank()
        binding.history.isEnabled = hasPrompt
        binding.historyIcon.alpha = if (hasPrompt) 1.0f else 0.15f
        binding.historyText.alpha = if (hasPrompt) 1.0f else 0.15f
    }

    private fun setBtnProVisible(visible: Boolean) {
        // VIP users get the Pro button hidden; everyone else sees it.
        binding.btnPro.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Applies an inspiration and, when its relationStyleId matches a loaded style, scrolls to and
     * selects that style; an unmatched id leaves the style unchanged. It then returns the grid and
     * app bar to the top.
     */
    private fun handleInspirationClick(item: AiArtInspiration) {
        aiArtViewModel.selectInspiration(item)
        val relationStyleId = item.relationStyleId
        val currentList = styleAdapter.items
        val index = currentList.indexOfFirst { it.styleId == relationStyleId }
        if (index != -1) {
            (binding.rvStyle.layoutManager as LinearLayoutManager)
                .scrollToPosition(index)
            styleAdapter.select(currentList[index])
        }
        binding.rvInspirations.scrollToPosition(0)
        binding.appBarLayout.setExpanded(true)
    }

    private fun onRandomClicked() {
        ReportUtil.reportMainAction("click_inspiration_buttom", "text2png")
        // Non-VIP users draw only from items with isNsfw equal to 0; an empty pool, including
        // before inspirations load, does nothing.
        val candidates = if (VipInfoManager.getInstance().isVip()) {
            inspirationsAdapter.getCurrentItems()
        } else {
            inspirationsAdapter.getCurrentItems().filter { it.isNsfw == 0 }
        }
        if (candidates.isEmpty()) {
            return
        }
        // Unlike handleInspirationClick, this leaves the grid scroll and app bar as they are.
        val inspiration = candidates[Random.nextInt(candidates.size)]
        aiArtViewModel.selectInspiration(inspiration)
        val relationStyleId = inspiration.relationStyleId
        val styles = styleAdapter.items
        val index = styles.indexOfFirst { it.styleId == relationStyleId }
        if (index != -1) {
            (binding.rvStyle.layoutManager as LinearLayoutManager)
                .scrollToPosition(index)
            styleAdapter.select(styles[index])
        }
    }

    private fun onCopyPromptClicked(view: View) {
        // Restores the pair that generate last saved; the saved inspiration prompt is wrapped in a
        // new AiArtInspiration, so its other fields, styleId included, take their defaults.
        val lastInput = HomeCache.getLastCustomPrompt()
        val lastPrompt = HomeCache.getLastSelectedPrompt()
        aiArtViewModel.setPrompt(lastInput)
        aiArtViewModel.selectInspiration(
            AiArtInspiration(prompt = lastPrompt)
        )
    }

    private fun onGoToTopClicked(it: View) {
        binding.appBarLayout.setExpanded(true)
        binding.rvInspirations.scrollToPosition(0)
    }

    private fun onInspirationsClicked(it: View) {
        ClickBtnReport.reportClickBtn(10)
        InspirationsActivity.start(it.context)
    }

    private fun onHelpClicked(it: View) {
        // A debounced tap is dropped so repeated taps do not open the guide screen twice.
        if (it.isDebounced()) {
            return
        }
        AiArtGuideActivity.start(it.context)
    }

    private fun onStyleSelected(item: AiArtStyle) {
        // Requires the current inspiration to be non-null; report 30 is sent only when that
        // inspiration carries a style id.
        if (!aiArtViewModel.observeInspiration().value!!.styleId.isBlank()) {
            ClickBtnReport.reportClickBtn(30)
        }
        ReportUtil.reportMainAction("click_style_template", "text2png", item.styleId)
        aiArtViewModel.selectStyle(item)
    }

    private fun onGenerateClicked(v: View) {
        if (v.isDebounced()) {
            return
        }
        guideView?.hide()
        val content = binding.etPrompt.text?.toString()
        // A blank prompt opens the input screen with fromGenerate set instead of generating.
        if (content.isNullOrBlank()) {
            openPromptInput(v, true)
            return
        }

        KeyboardUtils.hideSoftInput(binding.generate)
        if (VipInfoManager.getInstance().isVip()) {
            createArt()
        } else {
            handleNonVipGenerate()
        }
    }

    private fun onPhotoClicked(it: View?) {
        // The dialog receives the current inspiration, media and the three advanced values so it
        // can show them.
        val inspiration = aiArtViewModel.observeInspiration().value
        val media = aiArtViewModel.observeMedia().value
        val dialog = AiArtSelectPhotoDialog
            .newInstance(
                inspiration,
                media,
                aiArtViewModel.getStartValue(),
                aiArtViewModel.getEndValue(),
                aiArtViewModel.getPosition()
            )
        dialog.showDialog(childFragmentManager, null)
        // Result values map onto the view model: "denosingStrength" to the start value, "cfgScale"
        // to the end value and "samplingSteps" to the position. A missing number key reads as 0.0
        // or 0, and a missing or non-LocalMedia "localMedia" clears the photo.
        dialog.setFragmentResultListener("aiArtSettings") { _, data ->
            val localMedia: LocalMedia? = data.getParcelable<Parcelable>("localMedia") as? LocalMedia
            aiArtViewModel.setMedia(localMedia)
            aiArtViewModel.setStartValue(data.getDouble("denosingStrength"))
            aiArtViewModel.setEndValue(data.getDouble("cfgScale"))
            aiArtViewModel.setPosition(data.getInt("samplingSteps"))
        }
    }

    /**
     * Registered as a property initializer, which runs before the fragment is created, as
     * registerForActivityResult requires; a cancelled result changes nothing.
     */
    private val promptInputLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }

        val intent = result.data
        val inspiration = intent?.getParcelableExtra<AiArtInspiration>("prompt")
        val input = intent?.getStringExtra("user_input").orEmpty()
        val radio = intent?.getSerializableExtra("radio_item") as? RadioItem
        // The typed text is always replaced, with an empty string if the extra is missing, while
        // the inspiration and ratio change only when their extras are present.
        aiArtViewModel.setPrompt(input)
        inspiration?.let { aiArtViewModel.selectInspiration(it) }
        radio?.let { item ->
            val all = aiArtViewModel.getAspectRatios()

            // Ratios are matched by their radio value; an unknown value leaves the spinner and
            // ratio unchanged.
            val index1 = all.indexOfFirst { it.radio == item.radio }
            if (index1 != -1) {
                binding.selectRadio.setSelection(index1)
                aiArtViewModel.selectRatio(aiArtViewModel.getAspectRatios()[index1])
            }
        }
    }

    private val generateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        val dialog = GoFeedBackDialog.newInstance()
        // Declining in the dialog does nothing; accepting opens the feedback screen using the
        // dialog's context.
        dialog.callback = { go2Feedback ->
            if (go2Feedback) {
                FeedbackActivity.start(dialog.requireContext())
            }
        }
        dialog.showDialog(childFragmentManager, null)
    }

    private fun onPromptClicked(it: View) {
        if (it.isDebounced()) {
            return
        }
        openPromptInput(it, false)
    }

    private fun openPromptInput(it: View, fromGenerate: Boolean) {
        // The input screen receives the current prompt, inspiration and ratio, and its result
        // comes back through promptInputLauncher.
        val prompt = aiArtViewModel.observePrompt().value
        val inspiration = aiArtViewModel.observeInspiration().value
        val radio = aiArtViewModel.observeRatio().value
        promptInputLauncher.launch(
            PromptInputActivity.newIntent(
                it.context,
                prompt,
                inspiration,
                radio,
                fromGenerate
            )
        )
    }

    private fun onStyleTemplateClicked(it: View) {
        if (it.isDebounced()) {
            return
        }
        val style = aiArtViewModel.observeStyle().value
        val dialog = AiArtStyleDialog.newInstance(style?.styleId)
        dialog.showDialog(childFragmentManager, null)
        // A blank or missing styleId leaves the style selection alone, but the grid is still
        // scrolled back to the top.
        dialog.setFragmentResultListener("ai_art_style_request_key") { _, bundle ->
            val styleId = bundle.getString("styleId", "")
            if (styleId.isNotBlank()) {
                val items = styleAdapter.items
                val index = items.indexOfFirst { it.styleId == styleId }
                if (index != -1) {
                    styleAdapter.select(items[index])
                    (binding.rvStyle.layoutManager as LinearLayoutManager).scrollToPosition(index)
                }
            }
            applyStyleSelection()
        }
    }

    private fun applyStyleSelection() {
        binding.rvInspirations.scrollToPosition(0)
    }

    private fun handleClickInspiration(item: AiArtInspiration) {
        // With no loaded inspirations the tap does nothing.
        if (inspirationsAdapter.getCurrentItems().isEmpty()) {
            return
        }
        runCatching {
            lifecycleScope.launch {
                var index = inspirationsAdapter.getCurrentItems().indexOf(item)
                // An item no longer present in the list opens the preview at the first item.
                index = if (index == -1) 0 else index
                val dialog = AiArtListInspirationPreviewDialog.newInstance(
                    inspirationsAdapter.getCurrentItems().toTypedArray(),
                    index,
                    "page_level"
                )
                // Picking an item in the preview applies it as a secondary tap would, without the
                // NSFW check.
                dialog.onInspirationSelected = {
                    handleInspirationClick(it)
                }
                dialog.showDialog(childFragmentManager, null)
            }
        }
    }

    private fun handleNonVipGenerate() {
        // When the usage limit is reached, generation continues from the limit dialog's dismiss
        // callback instead of right away.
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

    private fun createArt() {
        // All generation paths pass through here, so the click and funnel reports are sent once
        // per attempt.
        ReportUtil.reportMainAction("click_create_art_work", "text2png", null, "page_level")
        ReportUtil.reportFunnel("click_create_art_work", "text2png")
        generate()
    }

    private fun generate() {
        // The field holds the combined text (typed input plus inspiration prompt), while
        // finalPrompt is the typed input alone.
        val prompt = binding.etPrompt.text.toString()
        val v: AiArtStyle? = aiArtViewModel.observeStyle().value
        val radio = aiArtViewModel.observeRatio().value
        val inspiration = aiArtViewModel.observeInspiration().value!!
        val finalPrompt = aiArtViewModel.observePrompt().value
        // The inspiration's style wins over the selected style: inspiration styleId "s2" with
        // selected style "s1" gives "s2", a blank inspiration styleId gives "s1", and no selected
        // style gives "".
        val styleId = inspiration.styleId.takeIf { !it.isBlank() }
            ?: v?.styleId
            ?: ""
        // Saved before the launch checks below, so these are stored even when no style is selected
        // and nothing is launched.
        HomeCache.apply {
            setLastCustomPrompt(finalPrompt)
            setLastSelectedPrompt(inspiration.prompt)
        }
        if (aiArtViewModel.observeMedia().value != null) {
            AdvancedReport.reportAdvanced(AdvancedReport.ACTION_1, AdvancedReport.ADD_IMAGE)
        }
        val activity = activity
        // Generation is launched only with an attached activity and a selected style.
        if (activity != null && v != null) {
            // the style's own prompt is prepended only when the inspiration has no style of its own
            val promptStr = if (!v.prompt.isNullOrBlank() && inspiration.styleId.isBlank()) {
                // With style prompt "anime" and field text "a cat", this sends "anime,a cat".
                v.prompt + "," + prompt
            } else {
                prompt
            }
            val vipInfo = VipInfoManager.getInstance().isVip()
            generateLauncher.launch(
                AiArtGenerateActivity.createIntent(
                    activity,
                    promptStr,
                    radio,
                    styleId,
                    if (vipInfo) aiArtViewModel.getStartValue() else null,
                    if (vipInfo) aiArtViewModel.getEndValue() else null,
                    if (vipInfo) aiArtViewModel.getPosition() else null,
                    aiArtViewModel.observeMedia().value
                )
            )
        }
    }

    private fun playTipsAnimation() {
        // Runs only while HomeCache's help-guide flag is set.
        if (!HomeCache.getTextToImgHelpGuide()) {
            return
        }
        val anim = AnimationUtils
            .loadAnimation(requireContext(), R.anim.ai_art_help_guide_anim).apply {
                duration = 1000L
                // REVERSE with 7 repeats gives 8 passes of 1000 ms, about 8 seconds, and fillAfter
                // keeps the last frame until the end callback hides the view.
                repeatCount = 7
                fillAfter = true
                repeatMode = Animation.REVERSE
            }
        binding.tipsBackground.startAnimation(anim)
        binding.tipsBackground.visibility = View.VISIBLE
        // The help icon is tinted white only while the background pulses; the end callback removes
        // the tint.
        binding.tips.setColorFilter(
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            ), PorterDuff.Mode.SRC_IN
        )
        // A view animation starts on the next draw, so a listener set right after startAnimation
        // still receives the end callback.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.tipsBackground.visibility = View.GONE
                binding.tips.colorFilter = null
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }
}
