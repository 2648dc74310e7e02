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
import com.syrovio.generator.base.report.ActionReport
import com.syrovio.generator.base.report.EventReport
import com.syrovio.generator.base.report.FeatureReport
import com.syrovio.generator.base.utils.fitStatusBar
import com.syrovio.generator.base.utils.getColorCompat
import com.syrovio.generator.base.utils.isFastClick
import com.syrovio.generator.base.utils.isInView
import com.syrovio.generator.base.widget.YoloTextView
import com.syrovio.generator.cache.AiArtCache
import com.syrovio.generator.common.EventBus
import com.syrovio.generator.module.aiart.adapter.AiArtInspirationAdapter
import com.syrovio.generator.module.aiart.adapter.AiArtInspirationFooterAdapter
import com.syrovio.generator.module.aiart.adapter.AiArtRadioAdapter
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
import com.syrovio.generator.report.InspirationReport
import com.syrovio.generator.util.ItemShowDetector
import com.syrovio.generator.util.UseLimitManager
import com.syrovio.generator.util.dp2px
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.GridSpaceDecoration
import com.syrovio.generator.view.GuideView
import com.syrovio.generator.view.HorizontalSpaceDecoration
import com.syrovio.generator.view.dialog.GoFeedBackDialog
import com.syrovio.generator.view.dialog.LimitUseDialog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import databinding.AiArtBinding
import databinding.GuidePromptBinding
import databinding.GuideRandomInspirationBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.random.Random

class AiArtFragment : BaseFragment<AiArtBinding>() {

    private val aiArtViewModel: AiArtViewModel by activityViewModels()

    companion object {
        fun newInstance(): AiArtFragment {
            return AiArtFragment()
        }
    }

    private var guideView: GuideView? = null

    private val radioAdapter by lazy { AiArtRadioAdapter() }

    private val styleAdapter by lazy { AiArtStyleAdapter() }

    private val inspirationsAdapter by lazy { AiArtInspirationAdapter() }

    private val itemShowDetector by lazy {
        ItemShowDetector(binding.rvInspirations) {
        }.apply {
            setShowRatio(50)
            setReportOnce(true)
            setCheckOnScroll(true)
        }
    }

    override fun createBinding(container: ViewGroup?): AiArtBinding =
        AiArtBinding.inflate(layoutInflater, container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun initUI() {
        applyTitleGradient()
        val binding = binding

        binding.title.fitStatusBar(true)
        binding.etPrompt.setOnTouchListener { v, event ->
            //禁止滑动事件传递到父View
            v.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK strips the pointer-index bits, so this still sees the up event. Once the
            // finger lifts, the parent may intercept again. Returning false leaves the field's own
            // scrolling and click handling intact.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        binding.etPrompt.movementMethod = ScrollingMovementMethod.getInstance()
        binding.btnPro.setOnClickListener {
            PurchaseActivity.start(requireActivity(), "txt2img_tab_top")
        }
        binding.btnGenerate.setOnClickListener(this::onGenerateClicked)
        binding.layoutStyle.setOnClickListener(this::onStyleTemplateClicked)
        // Tapping the hint hides it and forwards the tap to the prompt field, which opens the
        // input screen.
        binding.inputHint.setOnClickListener {
            binding.inputHint.visibility = View.GONE
            binding.etPrompt.performClick()
        }
        binding.btnSettings.setOnClickListener(this::onPhotoClicked)
        binding.etPrompt.setOnClickListener(this::onPromptClicked)
        binding.etPrompt.addTextChangedListener {
            binding.inputHint.isVisible = it.isNullOrEmpty()
        }
        binding.btnClear.setOnClickListener {
            // Clearing resets both the user input and the inspiration, replacing the inspiration
            // with an empty one.
            aiArtViewModel.setUserInput("")
            aiArtViewModel.setInspiration(AiArtInspiration())
        }
        binding.btnRandom.setOnClickListener { onRandomClicked() }
        val spinnerArrayAdapter = AiArtSpinnerArrayAdapter(
            requireContext(), aiArtViewModel.getRadioItems()
        )
        // the first callback comes from the spinner's initial selection
        var isFirstSelection = true
        binding.spinnerRadio.adapter = spinnerArrayAdapter
        binding.spinnerRadio.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isFirstSelection) {
                    isFirstSelection = false
                    return
                }
                // The position indexes the list the spinner adapter was built from, so
                // getRadioItems() must return the same items in the same order on every call.
                aiArtViewModel.setRadioItem(aiArtViewModel.getRadioItems()[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.rvStyles.vidar(HorizontalSpaceDecoration(dp2px(10), 0))
        binding.rvStyles.setAdapter(styleAdapter)

        styleAdapter.setOnItemClick { item: AiArtStyle ->
            this.onStyleSelected(
                item
            )
        }

        binding.rvInspirations.vidar(GridSpaceDecoration(2, dp2px(10), dp2px(12)))
        (binding.rvInspirations.layoutManager as LinearLayoutManager).antiatom(false)
        val adapter = ConcatAdapter(inspirationsAdapter, AiArtInspirationFooterAdapter())
        binding.rvInspirations.adapter = adapter
        (binding.rvInspirations.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // The footer adapter is concatenated after the inspirations, so the last position
                // belongs to the footer. It spans 2 columns, matching the 2 given to the grid
                // decoration, and every inspiration takes 1. For example, 6 inspirations plus the
                // footer give itemCount 7, and position 6 spans the full row.
                override fun getSpanSize(position: Int): Int =
                    if (position == adapter.itemCount - 1) 2 else 1
            }

        inspirationsAdapter.setOnItemClick { item: AiArtInspiration ->
            InspirationReport.reportClick(item, InspirationReport.getSource())
            EventReport.reportWithStyle(
                "click_inspiration_template_png", "text2png", item.styleId, "page_level"
            )
            handleClickInspiration(item)
        }
        inspirationsAdapter.setOnUseClick { item: AiArtInspiration ->
            InspirationReport.reportClick(item, InspirationReport.getSource())
            InspirationReport.reportUse(item)
            EventReport.reportWithStyle(
                "click_inspiration_template_png", "text2png", item.styleId, "page_level"
            )
            // A non-VIP user choosing an NSFW item is sent to purchase instead of having it
            // applied.
            if (!VipInfoManager.getInstance().isVip() && item.isNsfw == 1) {
                PurchaseActivity.start(requireActivity(), "txt2img_nsfw")
            } else {
                handleInspirationClick(item)
            }
        }

        binding.btnLastPrompt.setOnClickListener(this::onCopyPromptClicked)
        binding.btnMoreInspirations.setOnClickListener(this::onInspirationsClicked)
        binding.ivHelp.setOnClickListener(this::onHelpClicked)
    }

    override fun initData() {
        // On the first run the random guide shows first. The tips animation waits until the guide
        // is tapped or skipped, since both paths call playTipsAnimation.
        if (AiArtCache.isShowRandomGuide()) {
            postRandomGuide()
        } else {
            playTipsAnimation()
        }
        VipInfoManager.getInstance()
            .getVipLiveData()
            .wary(
                this,
                androidx.lifecycle.Observer { vip: Boolean? ->
                    this.setBtnProVisible(
                        vip!!
                    )
                }
            )
        lifecycleScope.launch {
            EventBus.getFlow()
                .collect {
                }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        aiArtViewModel.loadData()
    }

    override fun initListener() {
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val show = abs(verticalOffset.toDouble()) > binding.appBarLayout.height * .8
                // This listener fires on every scroll step, so visibility is written only when it
                // actually changes.
                if (show != binding.goToTop.isVisible) {
                    binding.goToTop.isVisible = show
                }
            }
        )
        binding.goToTop.setOnClickListener {
            onGoToTopClicked(it)
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            }
        }

        binding.rvInspirations
            .expiry(itemShowDetector)
    }

    private fun applyTitleGradient() {
        applyGradient(binding.tvStyleTitle)
        applyGradient(binding.tvInspirationTitle)
    }

    private fun applyGradient(textView: YoloTextView) {
        // Text width is estimated as 0.6 of the text size per character. With a 48px size and 10
        // characters the gradient spans 288px, and CLAMP holds the end colour past that.
        val width = textView.paint.textSize * textView.text.length * 0.6f
        val paint = textView.paint
        val startColor = textView.getColorCompat(R.color.color_36B6FF)
        val endColor = textView.getColorCompat(R.color.color_F45CFF)
        paint.shader = LinearGradient(0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        textView.invalidate()
    }

    private fun postRandomGuide() {
        // Posting waits for layout, so the button's screen location and size are no longer zero
        // when read.
        binding.btnRandom.post { showGuideOnPreview() }
    }

    private fun showGuideOnPreview() {
        guideView?.hide()
        val views = GuideRandomInspirationBinding.inflate(LayoutInflater.from(activity), null, false)
        val location1 = IntArray(2)
        binding.btnRandom.getLocationOnScreen(location1)
        val container = views.container
        val layoutParams1 = container.layoutParams as ViewGroup.MarginLayoutParams
        // The highlight box sits 5dp outside the button on each side, so the margins shift by 5dp
        // and the size grows by 10dp.
        layoutParams1.setMargins(
            location1[0] - dp2px(5),
            location1[1] - dp2px(5),
            layoutParams1.rightMargin,
            layoutParams1.bottomMargin
        )
        layoutParams1.width = binding.btnRandom.width + dp2px(10)
        layoutParams1.height = binding.btnRandom.height + dp2px(10)
        container.layoutParams = layoutParams1
        views.skip.fitStatusBar(true)
        views.skip.setOnClickListener { onGuideSkipClicked() }

        guideView = GuideView(activity).apply {
            setTargetView(binding.btnRandom)
            setCustomGuideView(views.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setRadiusOne(dp2px(8))
            setTextGuideView(TextView(activity))
            setDirection(GuideView.Direction.TOP)
            setContain(true)
            setOnclickListener { event ->
                onGuideTouched(event)
            }
            setBgColor(ContextCompat.getColor(requireContext(), R.color.color_black_75))
            setClickInfo()
        }
        guideView?.show()
        FeatureReport.reportGuide(1, 1)
    }

    private fun onGuideTouched(v: MotionEvent) {
        // Touches outside the random button are ignored and the guide stays up.
        if (v.isInView(binding.btnRandom)) {
            guideView?.hide()
            playTipsAnimation()
            // The asset must hold at least one item, because Random.nextInt(0) throws.
            activity?.assets?.open("ai_art_promot_guide_random.json")?.use { inputStream ->
                val json = String(inputStream.readBytes(), Charsets.UTF_8)
                val type = object : TypeToken<List<AiArtInspiration>>() {}.type
                val list: List<AiArtInspiration> = GsonUtils.fromJson(json, type)
                aiArtViewModel.setInspiration(list[Random.nextInt(list.size)])
            }
            FeatureReport.reportGuide(3, 1)
            // This continues into the prompt guide, which shows only on the first run.
            postPromptGuide()
        }
    }

    private fun onGuideSkipClicked() {
        guideView?.hide()
        FeatureReport.reportGuide(2, 1)
        playTipsAnimation()
    }

    private fun postPromptGuide() {
        // The prompt guide appears only while the stored count is zero.
        if (AiArtCache.getPromptGuideCount() != 0) {
            return
        }
        binding.btnGenerate.post { showPromptGuide() }
    }

    private fun showPromptGuide() {
        guideView?.hide()
        val promptGuide = GuidePromptBinding.inflate(LayoutInflater.from(activity), null, false)
        val location = IntArray(2)
        binding.btnGenerate.getLocationOnScreen(location)
        val layoutParams = promptGuide.guide.layoutParams as ViewGroup.MarginLayoutParams
        // The guide is anchored to the generate button's right edge: x is its left + width -
        // 91.5dp, and y is its top + 5.5dp.
        layoutParams.setMargins(
            location[0] + binding.btnGenerate.width - dp2px(91.5),
            location[1] + dp2px(5.5),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        promptGuide.guide.layoutParams = layoutParams

        guideView = GuideView(activity).apply {
            setTargetView(binding.btnGenerate)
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
        if (v.isInView(binding.btnGenerate)) guideView?.hide()
    }

    /**
     * The overlay is hidden before the fragment pauses, so it is never left on screen after the
     * fragment stops being shown.
     */
    override fun onPause() {
        guideView?.hide()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The button is enabled if either the cached user input or the cached prompt is non-blank.
        // generate() writes both, so this is rechecked on every resume.
        val hasPrompt = !AiArtCache.getLastUserInput().isNullOrBlank() ||
                !AiArtCache.getLastPrompt().isNullOrBlank()
        binding.btnLastPrompt.isEnabled = hasPrompt
        binding.ivLastPrompt.alpha = if (hasPrompt) 1.0f else 0.15f
        binding.tvLastPrompt.alpha = if (hasPrompt) 1.0f else 0.15f
    }

    private fun setBtnProVisible(visible: Boolean) {
        // The pro button is shown only to non-VIP users.
        binding.btnPro.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun handleInspirationClick(item: AiArtInspiration) {
        aiArtViewModel.setInspiration(item)
        val relationStyleId = item.relationStyleId
        val currentList = styleAdapter.getItems()
        // When no style matches relationStyleId, the current style selection is left unchanged.
        val index = currentList.indexOfFirst { it.styleId == relationStyleId }
        if (index != -1) {
            (binding.rvStyles.layoutManager as LinearLayoutManager)
                .chimneynook(index)
            styleAdapter.setSelectedStyle(currentList[index])
        }
        binding.rvInspirations.neutrally(0)
        binding.appBarLayout.setExpanded(true)
    }

    private fun onRandomClicked() {
        EventReport.report("click_inspiration_buttom", "text2png")
        // Non-VIP users draw only from items with isNsfw == 0. With 10 items of which 3 are
        // flagged, the pick is among 7.
        val candidates = if (VipInfoManager.getInstance().isVip()) {
            inspirationsAdapter.getItems()
        } else {
            inspirationsAdapter.getItems().filter { it.isNsfw == 0 }
        }
        // An empty pool returns here, since Random.nextInt(0) would throw.
        if (candidates.isEmpty()) {
            return
        }
        val inspiration = candidates[Random.nextInt(candidates.size)]
        aiArtViewModel.setInspiration(inspiration)
        val relationStyleId = inspiration.relationStyleId
        val styles = styleAdapter.getItems()
        val index = styles.indexOfFirst { it.styleId == relationStyleId }
        if (index != -1) {
            (binding.rvStyles.layoutManager as LinearLayoutManager)
                .chimneynook(index)
            styleAdapter.setSelectedStyle(styles[index])
        }
    }

    private fun onCopyPromptClicked(view: View) {
        val lastInput = AiArtCache.getLastUserInput()
        val lastPrompt = AiArtCache.getLastPrompt()
        aiArtViewModel.setUserInput(lastInput)
        // The cached input and prompt are restored separately. The prompt comes back inside an
        // inspiration that carries nothing else.
        aiArtViewModel.setInspiration(
            AiArtInspiration(prompt = lastPrompt)
        )
    }

    private fun onGoToTopClicked(it: View) {
        binding.appBarLayout.setExpanded(true)
        binding.rvInspirations.neutrally(0)
    }

    private fun onInspirationsClicked(it: View) {
        ActionReport.report(10)
        InspirationsActivity.start(it.context)
    }

    private fun onHelpClicked(it: View) {
        // Rapid repeat taps are ignored, so the screen is not opened twice.
        if (it.isFastClick()) {
            return
        }
        AiArtGuideActivity.start(it.context)
    }

    private fun onStyleSelected(item: AiArtStyle) {
        // The inspiration LiveData must hold a value here, or the !! throws. The report is sent
        // only when the current inspiration already carries a style.
        if (!aiArtViewModel.getInspiration().value!!.styleId.isBlank()) {
            ActionReport.report(30)
        }
        EventReport.report("click_style_template", "text2png", item.styleId)
        aiArtViewModel.setStyle(item)
    }

    private fun onGenerateClicked(v: View) {
        if (v.isFastClick()) {
            return
        }
        guideView?.hide()
        val content = binding.etPrompt.text?.toString()
        // A blank prompt opens the prompt screen in generate mode instead of generating.
        if (content.isNullOrBlank()) {
            openPromptInput(v, true)
            return
        }

        KeyboardUtils.fuzzball(binding.btnGenerate)
        if (VipInfoManager.getInstance().isVip()) {
            createArt()
        } else {
            handleNonVipGenerate()
        }
    }

    private fun onPhotoClicked(it: View?) {
        val inspiration = aiArtViewModel.getInspiration().value
        val media = aiArtViewModel.getLocalMedia().value
        val dialog = AiArtSelectPhotoDialog
            .newInstance(
                inspiration,
                media,
                aiArtViewModel.getImageWidth(),
                aiArtViewModel.getImageHeight(),
                aiArtViewModel.getImageRatio()
            )
        dialog.showSafely(childFragmentManager, null)
        dialog.setFragmentResultListener("aiArtSettings") { _, _ ->
        }
    }

    private val promptInputLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }

        val intent = result.data
        // These extras must use the same keys the prompt input screen writes. A missing input
        // becomes "", and a missing inspiration or radio keeps the current value.
        val inspiration = intent?.getParcelableExtra<AiArtInspiration>("prompt")
        val input = intent?.getStringExtra("user_input").orEmpty()
        val radio = intent?.getSerializableExtra("radio_item") as? RadioItem
        aiArtViewModel.setUserInput(input)
        inspiration?.let { aiArtViewModel.setInspiration(it) }
        radio?.let { item ->
            val all = aiArtViewModel.getRadioItems()

            // The returned radio item is matched by its radio value, not by reference.
            val index1 = all.indexOfFirst { it.radio == item.radio }
            if (index1 != -1) {
                binding.spinnerRadio.setSelection(index1)
                aiArtViewModel.setRadioItem(aiArtViewModel.getRadioItems()[index1])
            }
        }
    }

    private val generateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        // The feedback dialog is offered only when the generate screen returns RESULT_OK.
        val dialog = GoFeedBackDialog.newInstance()
        dialog.setOnResultListener { go2Feedback ->
            if (go2Feedback) {
                FeedbackActivity.start(dialog.requireContext())
            }
        }
        dialog.showSafely(childFragmentManager, null)
    }

    private fun onPromptClicked(it: View) {
        if (it.isFastClick()) {
            return
        }
        openPromptInput(it, false)
    }

    private fun openPromptInput(it: View, fromGenerate: Boolean) {
        val prompt = aiArtViewModel.getUserInput().value
        val inspiration = aiArtViewModel.getInspiration().value
        val radio = aiArtViewModel.getRadioItem().value
        promptInputLauncher.launch(
            PromptInputActivity.createIntent(
                it.context,
                prompt,
                inspiration,
                radio,
                fromGenerate
            )
        )
    }

    private fun onStyleTemplateClicked(it: View) {
        if (it.isFastClick()) {
            return
        }
        val style = aiArtViewModel.getStyle().value
        val dialog = AiArtStyleDialog.newInstance(style?.styleId)
        dialog.showSafely(childFragmentManager, null)
        dialog.setFragmentResultListener("ai_art_style_request_key") { _, _ ->
            applyStyleSelection()
        }
    }

    private fun applyStyleSelection() {
        binding.rvInspirations.neutrally(0)
    }

    private fun handleClickInspiration(item: AiArtInspiration) {
        if (inspirationsAdapter.getItems().isEmpty()) {
            return
        }
        runCatching {
            lifecycleScope.launch {
                var index = inspirationsAdapter.getItems().indexOf(item)
                // An item not found in the list opens the preview at the first item.
                index = if (index == -1) 0 else index
                val dialog = AiArtListInspirationPreviewDialog.newInstance(
                    inspirationsAdapter.getItems().toTypedArray(),
                    index,
                    "page_level"
                )
                dialog.setOnApplyListener {
                    handleInspirationClick(it)
                }
                dialog.showSafely(childFragmentManager, null)
            }
        }
    }

    private fun handleNonVipGenerate() {
        // Once the limit is reached, the dialog's continue action still leads to createArt.
        if (UseLimitManager.isLimitReached()) {
            val dialog = LimitUseDialog.newInstance("ad_scenes_txt2img_limit_count")
            dialog.setOnContinueListener {
                createArt()
            }
            EventReport.report("show_frequency_limit_page", "text2png")
            dialog.showSafely(childFragmentManager, null)
        } else {
            createArt()
        }
    }

    private fun createArt() {
        EventReport.report("click_create_art_work", "text2png", null, "page_level")
        EventReport.reportConversion("click_create_art_work", "text2png")
        generate()
    }

    private fun generate() {
        val prompt = binding.etPrompt.text.toString()
        val v: AiArtStyle? = aiArtViewModel.getStyle().value
        val radio = aiArtViewModel.getRadioItem().value
        val inspiration = aiArtViewModel.getInspiration().value!!
        val finalPrompt = aiArtViewModel.getUserInput().value
        // The inspiration's own non-blank style id wins, then the selected style's id, and finally
        // an empty string.
        val styleId = inspiration.styleId.takeIf { !it.isBlank() }
            ?: v?.styleId
            ?: ""
        AiArtCache.apply {
            saveLastUserInput(finalPrompt)
            saveLastPrompt(inspiration.prompt)
        }
        if (aiArtViewModel.getLocalMedia().value != null) {
            FeatureReport.reportPhotoGenerate()
        }
        val activity = activity
        // Nothing is launched when no style is selected or the fragment has no activity.
        if (activity != null && v != null) {
            // the style's own prompt is prepended only when the inspiration has no style of its own
            val promptStr = if (!v.prompt.isNullOrBlank() && inspiration.styleId.isBlank()) {
                // A style prompt of "oil painting" with text "a cat" gives "oil painting,a cat".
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
                    if (vipInfo) aiArtViewModel.getImageWidth() else null,
                    if (vipInfo) aiArtViewModel.getImageHeight() else null,
                    if (vipInfo) aiArtViewModel.getImageRatio() else null,
                    aiArtViewModel.getLocalMedia().value
                )
            )
        }
    }

    private fun playTipsAnimation() {
        if (!AiArtCache.isShowHelpTips()) {
            return
        }
        val anim = AnimationUtils
            .loadAnimation(requireContext(), R.anim.ai_art_help_guide_anim).apply {
                // A repeatCount of 7 means 8 runs of 1000ms, alternating direction, for about 8
                // seconds in total. fillAfter holds the last frame until onAnimationEnd hides the
                // view.
                duration = 1000L
                repeatCount = 7
                fillAfter = true
                repeatMode = Animation.REVERSE
            }
        binding.tipsBackground.startAnimation(anim)
        binding.tipsBackground.visibility = View.VISIBLE
        // The help icon is tinted white while the tips play, and the filter is cleared when they
        // end.
        binding.ivHelp.setColorFilter(
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            ), PorterDuff.Mode.SRC_IN
        )
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.tipsBackground.visibility = View.GONE
                binding.ivHelp.colorFilter = null
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }
}
