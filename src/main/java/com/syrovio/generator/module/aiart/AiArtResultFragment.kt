/*
 * Shows a finished text-to-image result and handles what the user can do with it: save, upscale to
 * HD, rate it, copy the prompt, regenerate and browse related inspirations. The result URL and
 * task id come from navigation arguments, while the prompt and generation settings are read from
 * the host AiArtGenerateActivity, which requireActivity() is cast to. Each image load goes through
 * loadPicture, and its success callback sets isLoadingHd to false and calls setHdState(false);
 * until then, saving and the watermark button do nothing. Once an HD request returns a URL, it is
 * kept in hdUrl and takes priority over the original URL for reloads and saves. needWaterMarkCheck
 * is decided during view setup, cleared when the watermark is removed, and passed to the gallery
 * save.
 */
package com.syrovio.generator.module.aiart

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.report.ReportUtil
import com.syrovio.generator.base.utils.RatePrompt
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.utils.setBottomInsetPadding
import com.syrovio.generator.base.utils.setTopInsetPadding
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.isTouchInside
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.cache.UsageCache
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.common.viewmodel.SDTaskViewModel
import com.syrovio.generator.common.viewmodel.WaterMarkViewModel
import com.syrovio.generator.module.aiart.adapter.InspirationAdapter
import com.syrovio.generator.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.syrovio.generator.module.aiart.viewmodel.AiArtGenerateViewModel
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.templates.bean.SdTaskProgress
import com.syrovio.generator.pop.ScorePopup
import com.syrovio.generator.util.showToastRes
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.util.UserLimits
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.GuideView
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.syrovio.generator.view.dialog.AiArtRemoveWaterMarkDialog
import com.syrovio.generator.view.dialog.HdPictureDialog
import com.syrovio.generator.view.dialog.LimitUseDialog
import com.syrovio.generator.view.dialog.PhotoDialog
import com.syrovio.generator.view.dialog.RegenerateDialog
import com.syrovio.generator.view.dialog.SavePictureDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telsavio.handler.handler.InterstitialHandler
import com.telsavio.handler.handler.SceneAdHandler
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import kotlinx.coroutines.launch
import valderel.AiArtResultBinding
import databinding.GuideHdLayoutBinding

class AiArtResultFragment : BaseFragment<AiArtResultBinding>() {

    // 是否需要进行去水印操作
    private var needWaterMarkCheck: Boolean = false

    // 重新生成提示已展示
    private var regenerateTipShown: Boolean = false

    // hd地址
    private var hdUrl: String? = null

    // 引导view
    private var guideView: GuideView? = null

    // 是否展示过hd指引
    private var hdGuideShown: Boolean = false

    private val sdTaskViewModel: SDTaskViewModel by activityViewModels()
    private val aiArtGenerateViewModel: AiArtGenerateViewModel by activityViewModels()
    private val waterMarkViewModel: WaterMarkViewModel by viewModels()
    /**
     * Holds resultUrl and taskId, which the lazy properties below read on first access.
     */
    private val args: AiArtResultFragmentArgs by navArgs()

    // 结果图地址
    private val resultUrl: String? by lazy {
        // Null means there is no image to load, preview or regenerate from, and feedback is then
        // ignored.
        args.resultUrl
    }

    /**
     * Used only to send the like or dislike rating for this task to the view model.
     */
    private val taskId: String? by lazy {
        args.taskId
    }

    /**
     * A single shared instance: showLoading starts it on the loading view and hideLoading cancels
     * it.
     */
    private val rotateAnimation by lazy { RotateAnimation(0f, 360f) }

    /**
     * Starts true because the first image is still loading; the save button and the watermark tap
     * check it, so neither works while an image is loading.
     */
    private var isLoadingHd = true

    // 推荐图适配器
    private val inspirationAdapter by lazy {
        InspirationAdapter()
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; the granted flag goes to onPermissionResult.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionResult(it)
    }

    // 进入结果页面，只保留第一个生图页面
    init {
        // Runs when the fragment is constructed and walks the activity list in order: the first
        // AiArtGenerateActivity found is kept and every later one is finished, so stacking
        // regenerations leaves only one generate page.
        var findPage = false
        ActivityUtils.getActivityList().forEach {
            if (it.javaClass == AiArtGenerateActivity::class.java) {
                if (findPage) {
                    it.finish()
                }
                findPage = true
            }
        }
    }

    override fun createBinding(group: ViewGroup?): AiArtResultBinding {
        return AiArtResultBinding.inflate(layoutInflater, group, false)
    }

    override fun initView() {
        binding.close.scaleOnTouch()
        binding.close.setTopInsetPadding(true)
        binding.root.setBottomInsetPadding(true)

        // 导出保存
        binding.save.setOnClickListener {
            // Debounced so a double tap starts only one export.
            if (it.isDebounced()) return@setOnClickListener
            // hd加载完成后才能保存图片
            if (!isLoadingHd) {
                save()
            }
        }

        // 返回
        binding.close.setOnClickListener {
            activity?.onBackPressed()
        }

        // 高清
        binding.hdPicture.setOnClickListener {
            showHdPictureDialog()
        }

        // 点击赞操作
        binding.like.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            sendFeedback(true)
        }

        // 点击踩操作
        binding.dislike.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            sendFeedback(false)
        }

        // 预览大图
        binding.cover.setOnClickListener {
            resultUrl?.let {
                val dialog = PhotoDialog.newInstance(it)
                dialog.showDialog(childFragmentManager, null)
            }
        }

        // 加载失败刷新
        binding.imageLoadFailed.retry.setOnClickListener {
            handleReloadPicture()
        }

        binding.regenerate.setOnClickListener {
            // A non-VIP user who has reached the daily text-to-image limit first sees the limit
            // dialog, and regeneration starts only when that dialog is dismissed.
            if (!VipInfoManager.getInstance().isVip() && UserLimits.txt2imgReached()) {
                val dialog = LimitUseDialog.newInstance("ad_scenes_txt2img_limit_count")
                dialog.setDismissCallback {
                    regenerate()
                }
                ReportUtil.reportMainAction("show_frequency_limit_page", "text2png")
                dialog.showDialog(childFragmentManager, null)
                return@setOnClickListener
            }

            resultUrl?.let {
                val dialog = RegenerateDialog.newInstance(it)
                dialog.showDialog(childFragmentManager, RegenerateDialog::class.java.simpleName)
                // RegenerateDialog confirms through the "regenerateRequest" fragment result, which
                // starts a new generation with the host activity's settings.
                dialog.setFragmentResultListener("regenerateRequest") { _, _ ->
                    regenerate()
                }
            }
        }

        // 非会员或未开启免水印时显示水印
        if (!(VipInfoManager.getInstance().isVip() && HomeCache.getAutoRemoveWatermark())) {
            // The watermark tap callback only offers removal after the current image has finished
            // loading.
            needWaterMarkCheck = true
            waterMarkViewModel.makeWaterMark(requireContext(), binding.constraintLayout, binding.cover) {
                if (!isLoadingHd) {
                    showRemoveWaterMark()
                }
            }
        } else {
            needWaterMarkCheck = false
        }

        // Enters the processing state first; the success callback below leaves it once the cover
        // has been drawn.
        showLoading()
        binding.hdIndicator.hide()
        setHdState(true)
        // 先初始化背景图片
        resultUrl?.let {
            loadPicture(binding.cover, it) {
                hideLoading()
                isLoadingHd = false
                waterMarkViewModel.setWatermarkVisible(true)
                setHdState(false)
                // The regenerate hint, which setHdState shows on the first result, is hidden again
                // ten seconds after the image appears.
                binding.cover.postDelayed({ binding.regenerateTips.hide() }, 10000)
            }
        }

        // 复制提示词
        binding.copyPrompt.setOnClickListener { view ->
            if (VipInfoManager.getInstance().isVip()) {
                // Only VIP users can copy the prompt; the text comes from the host activity, not
                // from this fragment's arguments.
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = (requireActivity() as AiArtGenerateActivity).prompt
                requireContext().showToastRes(R.string.copy_success, 2)
            } else {
                PurchaseActivity.start(view.context, "ai_art_result_copy_prompt")
            }
        }

        // 推荐区域初始化
        if (binding.moreInspirationRecyclerView.itemDecorationCount == 0) {
            // initView can run again when the view is recreated, so the spacing decoration is
            // added only if none exists yet, which avoids doubled spacing.
            binding.moreInspirationRecyclerView.addItemDecoration(GridSpacingItemDecoration(1, 0, 10.dpToPx()))
        }
        binding.moreInspirationRecyclerView.adapter = inspirationAdapter
        // An empty list is ignored; otherwise the preview opens at the tapped position, and
        // choosing an inspiration there starts a regeneration.
        inspirationAdapter.setClickListener { position, list ->
            if (list.isEmpty()) return@setClickListener
            val dialog = AiArtListInspirationPreviewDialog.newInstance(
                list.toTypedArray(),
                position,
                "page_level3"
            )
            dialog.onInspirationSelected = {
                regenerate()
            }
            dialog.showDialog(childFragmentManager, null)
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED, so the adapter is not updated
            // in the background and collection restarts when the fragment is shown again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                aiArtGenerateViewModel.inspirations.collect {
                    inspirationAdapter.updateInspirations(it)
                }
            }
        }
        // Related inspirations are requested for the style of the current generation.
        val params = (requireActivity() as AiArtGenerateActivity).styleId
        aiArtGenerateViewModel.fetchMoreStyleInspirations(params)

        // Asked on every entry to this page; the helper returns without doing anything below
        // Android 13 or when permission is already granted.
        requestNotificationPermission()
    }

    override fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counts this entry as a rewarded generation when the user was already at the limit on
        // arrival.
        if (UserLimits.txt2imgReached()) {
            HomeCache.run {
                setTextToRewardCount(getTextToRewardCount() + 1)
            }
        }
        // This count also drives setHdState: a value of 1 shows the regenerate hint and a value of
        // 2 shows the HD guide, and it is raised here before initView runs.
        HomeCache.run {
            setTextToGenerateCount(getTextToGenerateCount() + 1)
        }
        // One more picture made today, counted against the daily limit of UserLimits.
        UsageCache.txt2imgCount += 1

        // Warms up the scene ad before the user reaches an ad-gated action.
        SceneAdHandler.preload(BaseApplication.appContext, "")

        ReportUtil.reportFunnel("show_result_page", "text2png")

        // An error from the interstitial call is recorded in Crashlytics and does not stop the
        // page from opening.
        try {
            InterstitialHandler.showAd(requireActivity(), "ad_scenes_txt2img_completed", null)
        } catch (tr: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(tr)
            tr.printStackTrace()
        }

        // Overwrites the stored last task id now that its result is being shown.
        HomeCache.setLastSdTaskId("")
    }

    private fun hideLoading() {
        rotateAnimation.cancel()
        binding.loading.clearAnimation()
        binding.loading.hide()
    }

    /**
     * Loads url into view with Glide, shows the retry overlay on failure, re-enables the cover and
     * calls onSuccess once the drawable is ready. A negative pollCount returns without loading
     * anything.
     */
    private fun loadPicture(
        view: ImageView,
        url: String,
        pollCount: Int = 1,
        onSuccess: () -> Unit
    ) {
        if (pollCount < 0) {
            return
        }
        // Clearing the failure state also hides the watermark until onSuccess makes it visible
        // again, and the cover stays untappable until the image arrives.
        setImageLoadFailed(false)
        binding.cover.isEnabled = false
        lifecycleScope.launch {
            System.currentTimeMillis()
            // The load is tied to the fragment lifecycle, so a pending request is cancelled when
            // the fragment is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                GlideUtils.with(view)
                    .load(url)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            setImageLoadFailed(true)
                            // Returning false lets Glide still handle the error on the target, and
                            // on success still set the drawable into the view.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.cover.isEnabled = true
                            onSuccess()
                            return false
                        }
                    })
                    .into(view)
            }
        }
    }

    /**
     * Switches the page into the processing state, blanks the cover and collects the HD upscale
     * flow, passing every emission to handleOnHDSuccess.
     */
    private fun executeHDTask() {
        showLoading()
        isLoadingHd = true
        binding.tvHdProcessing.show()
        binding.cover.setImageBitmap(null)
        waterMarkViewModel.setWatermarkVisible(false)
        setHdState(true)

        lifecycleScope.launch {
            // Without a result URL nothing is requested; the page shows a network error and
            // restores the original picture.
            val hdTaskFlow = resultUrl?.let { url ->
                ReportUtil.reportMainAction("click_hd_btn", "text2png")
                sdTaskViewModel.hdTask(url)
            }
            if (hdTaskFlow == null) {
                BaseApplication.appContext.showToastRes(R.string.network_error, 3)
                setHdState(false)
                restoreResultPicture()
            }
            // The flow is collected only while the fragment is STARTED and is collected again
            // after the fragment returns from the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                hdTaskFlow?.collect {
                    handleOnHDSuccess(it)
                }
            }
        }
    }

    /**
     * Handles one HD progress emission. A first URL, when present, is stored and loaded, and a
     * successful load marks the page as HD.
     */
    private fun handleOnHDSuccess(result: Resource<SdTaskProgress>) {
        result.data?.let { info ->
            val url = info.urls.firstOrNull()
            // If data arrives with an empty url list, this sets hdUrl to null, so later saves and
            // reloads fall back to resultUrl.
            hdUrl = url
            if (url != null) {
                loadPicture(binding.cover, url) {
                    hideLoading()
                    setHdState(false)
                    isLoadingHd = false
                    waterMarkViewModel.setWatermarkVisible(true)
                    binding.tvHdProcessing.hide()
                    binding.hdPicture.hide()
                    binding.hdIndicator.show()
                }
            }
        }
        // A finished emission with no URL counts as failure: for example, an error status or a
        // success with an empty list shows the toast and reloads whichever picture was last good.
        if (result.status != Status.LOADING && result.data?.urls?.firstOrNull() == null) {
            BaseApplication.appContext.showToastRes(R.string.network_error, 3)
            binding.tvHdProcessing.hide()
            handleReloadPicture()
        }
    }

    /**
     * 重新加载照片
     */
    private fun handleReloadPicture() {
        // Prefers the HD image when one was received; the success path restores the HD badge or
        // the regenerate hint to match.
        val url = hdUrl ?: resultUrl
        url?.let {
            loadPicture(binding.cover, it) {
                hideLoading()
                isLoadingHd = false
                waterMarkViewModel.setWatermarkVisible(true)

                setHdState(isShow = false)
                if (hdUrl != null) {
                    binding.tvHdProcessing.hide()
                    binding.hdPicture.hide()
                    binding.hdIndicator.show()
                } else {
                    binding.cover.postDelayed({ binding.regenerateTips.hide() }, 10000)
                }
            }
        }
    }

    private fun showLoading() {
        binding.loading.run {
            show()
            startAnimation(rotateAnimation)
        }
    }

    private fun sendFeedback(isLike: Boolean) {
        if (resultUrl == null) return
        taskId?.let {
            // The view model receives 1 for like and 2 for dislike; without a task id only the
            // toast and hiding happen.
            sdTaskViewModel.readLikeStatus(it, if (isLike) 1 else 2)
        }
        requireContext().showToastRes(
            if (isLike) R.string.sd_feedback_like_toast
            else R.string.sd_feedback_unlike_toast,
            2
        )
        // Hiding the feedback buttons allows only one rating per visit.
        binding.feedbackGroup.hide()
    }

    /**
     * Used when the HD request cannot start; it stops the spinner and puts the original image back
     * without the failure overlay or the success callback.
     */
    private fun restoreResultPicture() {
        hideLoading()
        binding.tvHdProcessing.hide()

        resultUrl?.let { url ->
            GlideUtils.with(binding.cover).load(url)
                .into(binding.cover)
        }
    }

    /**
     * Starts a fresh generation with every setting of the host activity; the init block of the
     * next result page then finishes duplicate generate pages.
     */
    private fun regenerate() {
        val activity = requireActivity() as AiArtGenerateActivity
        val prompt = activity.prompt
        val proportionRadioItem = activity.ratio
        val style = activity.styleId
        val denoisingStrength = activity.denoisingStrength
        val cfg = activity.cfgScale
        val samplingSteps = activity.samplingSteps
        val referImage = activity.localMedia

        ReportUtil.reportMainAction("click_regenerate_btn", "text2png")
        AiArtGenerateActivity.start(
            requireActivity(),
            prompt,
            proportionRadioItem,
            style,
            denoisingStrength,
            cfg,
            samplingSteps,
            referImage
        )
    }

    private fun showGuide() {
        // Removes any guide that is already showing so that two overlays never stack.
        guideView?.hide()

        val layoutInflater = LayoutInflater.from(getActivity())
        val decorView = requireActivity().window.decorView
        val guideBinding = GuideHdLayoutBinding.inflate(
            layoutInflater,
            if (decorView is ViewGroup) decorView else null,
            false
        )

        // 获取封面在屏幕上的位置
        val location = IntArray(2)
        binding.cover.getLocationOnScreen(location)

        guideBinding.lottie.setImageAssetsFolder("hd_guide_image/")
        guideBinding.lottie.setAnimation("neo_hd.json")

        // Margins are derived from where the cover sits on screen; for example, with the cover at
        // screen x 0, marginRight is just the pixel size of 61dp.
        val marginRight = location[0] + 61.dpToPx()
        // For a cover 1000px tall whose top is at screen y 200, this is 1200px minus the pixel
        // size of 119.5dp, placing the animation near the bottom of the cover.
        val marginTop = binding.cover.height + location[1] - (119.5).dpToPx()

        // Update margins of the guide animation
        val lottie = guideBinding.lottie
        val layoutParams = lottie.layoutParams
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            setMargins(leftMargin, marginTop, marginRight, bottomMargin)
        }
        lottie.layoutParams = layoutParams

        // Initialize and display the GuideView
        val guide = GuideView(getActivity()).apply {
            setTargetView(binding.hdPicture)
            setCustomGuideView(guideBinding.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setRadiusOne(200.dpToPx())
            setTextGuideView(TextView(getActivity()))
            setDirection(GuideView.Direction.TOP)
            setContain(true)
            // Any tap closes the guide, and a tap that lands on the HD button is also forwarded to
            // it.
            setOnclickListener {
                onGuideTouch(it)
            }
            setBgColor(ContextCompat.getColor(requireContext(), R.color.color_black_75))
            setClickInfo()
        }
        guideView = guide
        guide.show()
    }

    private fun onPermissionResult(hasPermission: Boolean) {}

    /**
     * On Android 13 and above, notification permission is requested through the launcher whenever
     * it is not yet granted.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * VIP users start the upscale directly; other users start it only when HdPictureDialog returns
     * a true "hdResult" through the "hdRequest" fragment result.
     */
    private fun showHdPictureDialog() {
        if (VipInfoManager.getInstance().isVip()) {
            executeHDTask()
        } else {
            val dialog = HdPictureDialog.newInstance()
            dialog.showDialog(childFragmentManager, HdPictureDialog::class.java.simpleName)
            dialog.setFragmentResultListener("hdRequest") { _, bundle ->
                val hdResult = bundle.getBoolean("hdResult")
                if (hdResult) {
                    executeHDTask()
                }
            }
        }
    }

    private fun setImageLoadFailed(isFailed: Boolean) {
        if (isFailed) {
            binding.imageLoadFailed.root.show()
        } else {
            binding.imageLoadFailed.root.hide()
            // The watermark is hidden while a load is pending or being retried.
            waterMarkViewModel.setWatermarkVisible(false)
        }
    }

    private fun save() {
        ReportUtil.reportMainAction("click_export", "text2png")
        ReportUtil.reportFunnel("click_export", "text2png")
        lifecycleScope.launch {
            val targetUrl = hdUrl
            // A null or blank hdUrl falls back to the original result URL.
            val saveUrl = if (targetUrl.isNullOrBlank()) {
                resultUrl
            } else {
                targetUrl
            }
            saveUrl?.let {
                // Before Android 11, saving to the gallery depends on storage permission; from
                // Android 11 on, it is always allowed here.
                var canSaveToGallery = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    PermissionUtils.isGranted(*PermissionNames.storagePermissions)
                } else true

                val baseActivity = activity as? BaseActivity<*>
                baseActivity?.showLoading(false)
                // Runs with the host's loading indicator visible; needWaterMarkCheck tells the
                // save whether the watermark still needs to be applied.
                val path = aiArtGenerateViewModel.saveImageToGallery(canSaveToGallery, it, needWaterMarkCheck)
                baseActivity?.hideLoading()
                // A null path means the export failed: it is reported, and the save dialog is
                // skipped.
                if (path == null) {
                    ReportUtil.reportMainAction("export_fail", "text2png")
                    return@let
                }
                ReportUtil.reportFunnel("export_success", "text2png")
                val dialog = SavePictureDialog.newInstance(
                    canSaveToGallery,
                    path,
                    "text2png"
                )
                dialog.showDialog(childFragmentManager, null)
            }
            // The rating popup check runs after every export attempt, including failed ones and
            // attempts without a URL.
            if (RatePrompt.shouldShowRatePrompt()) {
                ScorePopup(requireActivity()).showPopupWindow()
            }
        }
    }

    private fun onGuideTouch(event: MotionEvent) {
        if (isTouchInside(event, binding.hdPicture)) {
            binding.hdPicture.performClick()
        }
        guideView?.hide()
    }

    /**
     * VIP users have the watermark removed at once. Other users see the removal dialog, and the
     * watermark is removed when that dialog is dismissed; clearing needWaterMarkCheck makes later
     * saves skip the watermark.
     */
    private fun showRemoveWaterMark() {
        if (VipInfoManager.getInstance().isVip()) {
            ReportUtil.reportMainAction("click_remove_watermark", "text2png")
            waterMarkViewModel.removeWaterMark()
            needWaterMarkCheck = false
        } else {
            val dialog = AiArtRemoveWaterMarkDialog.newInstance()
            dialog.setDismissCallback {
                // The watermark is removed once the ad is watched, so later saves skip it.
                waterMarkViewModel.removeWaterMark()
                ReportUtil.reportMainAction("click_remove_watermark", "text2png")
                needWaterMarkCheck = false
            }
            dialog.showDialog(childFragmentManager, AiArtRemoveWaterMarkDialog::class.java.simpleName)
        }
    }

    /**
     * true puts the page into the processing state: the HD and regenerate buttons are hidden, the
     * cover overlays and spinner are shown, and save is disabled; false reverses all of these.
     */
    private fun setHdState(isShow: Boolean) {
        binding.hdPicture.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.regenerate.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.bgSaveCover.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.save.isClickable = !isShow
        binding.save.isEnabled = !isShow
        binding.save.invalidate()

        binding.coverPre.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.loading.visibility = if (isShow) View.VISIBLE else View.GONE

        // This is the lifetime count of result pages, raised in onCreate.
        val hdAbTest = HomeCache.getTextToGenerateCount()

        // 第一次展示结果时提示重新生成
        if (hdAbTest == 1 && !isShow && !regenerateTipShown) {
            // The flag ensures the hint appears once per fragment even though setHdState(false)
            // runs after every load.
            regenerateTipShown = true
            binding.regenerateTips.show()
        }

        // 第二次展示结果时展示hd指引
        if (hdAbTest == 2 && !isShow && !hdGuideShown) {
            hdGuideShown = true
            // Posted so that the guide measures the cover only after layout, when its size and
            // screen position are known.
            binding.root.post { showGuide() }
        }
    }
}
