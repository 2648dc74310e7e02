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
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.utils.ActivityRecorder
import com.syrovio.generator.base.utils.ScoreHelper
import com.syrovio.generator.base.utils.addClickScale
import com.syrovio.generator.base.utils.fitNavigationBar
import com.syrovio.generator.base.utils.fitStatusBar
import com.syrovio.generator.base.utils.isFastClick
import com.syrovio.generator.base.utils.isInsideView
import com.syrovio.generator.cache.CacheManager
import com.syrovio.generator.common.ApiResult
import com.syrovio.generator.common.GlideApp
import com.syrovio.generator.common.viewmodel.SDTaskViewModel
import com.syrovio.generator.common.viewmodel.WaterMarkViewModel
import com.syrovio.generator.module.aiart.adapter.MoreInspirationAdapter
import com.syrovio.generator.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.syrovio.generator.module.aiart.viewmodel.AiArtGenerateViewModel
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.templates.bean.TaskInfo
import com.syrovio.generator.pop.ScorePopup
import com.syrovio.generator.util.AppToast
import com.syrovio.generator.util.DensityUtils
import com.syrovio.generator.util.PermissionHelper
import com.syrovio.generator.util.UsageLimitHelper
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.GuideView
import com.syrovio.generator.view.SpaceItemDecoration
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
import com.telsavio.handler.handler.AdPreloadHandler
import com.telsavio.handler.handler.InterstitialAdHandler
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.gone
import com.bribeza.base.util.visible
import kotlinx.coroutines.launch
import valderel.AiArtResultBinding
import valderel.HdGuideBinding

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
    /**
     * Scoped to this fragment, so watermark state does not carry over between result pages, unlike
     * the activity-scoped models above.
     */
    private val waterMarkViewModel: WaterMarkViewModel by viewModels()
    private val args: AiArtResultFragmentArgs by navArgs()

    // 结果图地址
    private val resultUrl: String? by lazy {
        args.resultUrl
    }

    private val taskId: String? by lazy {
        args.taskId
    }

    private val rotateAnimation by lazy { RotateAnimation(0f, 360f) }

    /**
     * Starts true and becomes false only in a load success callback, so export and watermark taps
     * are ignored until a picture is shown.
     */
    private var isLoadingHd = true

    // 推荐图适配器
    private val inspirationAdapter by lazy {
        MoreInspirationAdapter()
    }

    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionResult(it)
    }

    // 进入结果页面，只保留第一个生图页面
    init {
        // Runs when the fragment object is constructed, before any lifecycle callback, so it also
        // runs when the FragmentManager recreates it. Only the exact AiArtGenerateActivity class
        // matches; every later match in the list is finished.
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

    override fun initUI() {
        binding.close.addClickScale()
        binding.close.fitStatusBar(true)
        binding.root.fitNavigationBar(true)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                waterMarkViewModel.waterMarkRemovedFlow.collect {
                    // Only a true value clears the flag; false leaves it as it is.
                    if (it) needWaterMarkCheck = false
                }
            }
        }

        // 导出保存
        binding.export.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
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
            if (it.isFastClick()) return@setOnClickListener
            sendFeedback(true)
        }

        // 点击踩操作
        binding.unlike.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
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
            // The usage limit applies only to non-VIP users. Unlocking through the dialog
            // regenerates directly, without the confirm dialog.
            if (!VipInfoManager.instance.isVip() && UsageLimitHelper.isLimitReached()) {
                val dialog = LimitUseDialog.newInstance("ad_scenes_txt2img_limit_count")
                dialog.setOnUnlockListener {
                    regenerate()
                }
                EventReporter.report("show_frequency_limit_page", "text2png")
                dialog.showDialog(childFragmentManager, null)
                return@setOnClickListener
            }

            resultUrl?.let {
                val dialog = RegenerateDialog.newInstance(it)
                dialog.showDialog(childFragmentManager, RegenerateDialog::class.java.simpleName)
                // Regenerates only when the dialog posts a result under this key.
                dialog.setFragmentResultListener("regenerateRequest") { _, _ ->
                    regenerate()
                }
            }
        }

        // 非会员或未开启免水印时显示水印
        if (!(VipInfoManager.instance.isVip() && CacheManager.isWaterMarkFree())) {
            needWaterMarkCheck = true
            waterMarkViewModel.addWaterMark(requireContext(), binding.constraintLayout, binding.cover) {
                // Taps on the watermark are ignored while a picture is still loading.
                if (!isLoadingHd) {
                    showRemoveWaterMark()
                }
            }
        } else {
            needWaterMarkCheck = false
        }

        showLoading()
        binding.hdIndicator.gone()
        setHdState(true)
        // 先初始化背景图片
        resultUrl?.let {
            loadPicture(binding.cover, it) {
                hideLoading()
                isLoadingHd = false
                waterMarkViewModel.setWaterMarkVisible(true)
                setHdState(false)
                // The regenerate tip hides itself 10 seconds after the result is shown.
                binding.cover.postDelayed({ binding.regenerateTips.gone() }, 10000)
            }
        }

        // 复制提示词
        binding.copyPrompt.setOnClickListener { view ->
            if (VipInfoManager.instance.isVip()) {
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Requires the host activity to be AiArtGenerateActivity; any other host throws
                // ClassCastException.
                clipboard.text = (requireActivity() as AiArtGenerateActivity).getPrompt()
                AppToast(requireContext(), 2).show(R.string.copy_success)
            } else {
                PurchaseActivity.start(view.context, "ai_art_result_copy_prompt")
            }
        }

        // 推荐区域初始化
        if (binding.rvInspiration.itemDecorationCount == 0) {
            binding.rvInspiration.addItemDecoration(SpaceItemDecoration(1, 0, DensityUtils.dp2px(10)))
        }
        binding.rvInspiration.adapter = inspirationAdapter
        inspirationAdapter.setOnItemClickListener { position, list ->
            if (list.isEmpty()) return@setOnItemClickListener
            val dialog = AiArtListInspirationPreviewDialog.newInstance(
                list.toTypedArray(),
                position,
                "page_level3"
            )
            dialog.setOnRegenerateListener {
                regenerate()
            }
            dialog.showDialog(childFragmentManager, null)
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                aiArtGenerateViewModel.inspirationFlow.collect {
                    inspirationAdapter.submitList(it)
                }
            }
        }
        val params = (requireActivity() as AiArtGenerateActivity).getStyle()
        aiArtGenerateViewModel.loadMoreInspiration(params)

        ActivityRecorder.record(requireActivity())
        requestNotificationPermission()
    }

    override fun initObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counts how often the result page is reached while the usage limit is hit.
        if (UsageLimitHelper.isLimitReached()) {
            CacheManager.run {
                setLimitShowCount(getLimitShowCount() + 1)
            }
        }
        CacheManager.run {
            setResultPageCount(getResultPageCount() + 1)
        }

        AdPreloadHandler.preload(BaseApplication.instance, "")

        EventReporter.track("show_result_page", "text2png")

        // An ad failure is recorded but never stops the page from opening.
        try {
            InterstitialAdHandler.showAd(requireActivity(), "ad_scenes_txt2img_completed", null)
        } catch (tr: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(tr)
            tr.printStackTrace()
        }

        // Marks the generation task as finished once its result page exists.
        CacheManager.setTaskRunning(false)
    }

    private fun hideLoading() {
        rotateAnimation.cancel()
        binding.loading.clearAnimation()
        binding.loading.gone()
    }

    private fun loadPicture(
        view: ImageView,
        url: String,
        pollCount: Int = 1,
        onSuccess: () -> Unit
    ) {
        // A negative count loads nothing; the default of 1 always passes.
        if (pollCount < 0) {
            return
        }
        setImageLoadFailed(false)
        // The cover stays disabled until a resource is ready, so the preview dialog cannot open on
        // an empty or half-loaded image.
        binding.cover.isEnabled = false
        lifecycleScope.launch {
            System.currentTimeMillis()
            // The request starts once the fragment is at least CREATED and is cancelled when the
            // fragment is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                GlideApp.with(view)
                    .load(url)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            setImageLoadFailed(true)
                            // Returning false lets Glide still apply its own error handling to the
                            // target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.cover.isEnabled = true
                            onSuccess()
                            // Returning false lets Glide still put the drawable into the view.
                            return false
                        }
                    })
                    .into(view)
            }
        }
    }

    private fun executeHDTask() {
        showLoading()
        isLoadingHd = true
        binding.tvHdProcessing.visible()
        // Clears the old picture so it is not shown while the HD version is processed.
        binding.cover.setImageBitmap(null)
        waterMarkViewModel.setWaterMarkVisible(false)
        setHdState(true)

        lifecycleScope.launch {
            val hdTaskFlow = resultUrl?.let { url ->
                EventReporter.report("click_hd_btn", "text2png")
                sdTaskViewModel.createHdTask(url)
            }
            // With no result address there is no HD task, so the busy state is undone here.
            if (hdTaskFlow == null) {
                AppToast(BaseApplication.instance, 3).show(R.string.network_error)
                setHdState(false)
                restoreResultPicture()
            }
            // The same flow is collected again each time the fragment comes back to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                hdTaskFlow?.collect {
                    handleOnHDSuccess(it)
                }
            }
        }
    }

    private fun handleOnHDSuccess(result: ApiResult<TaskInfo>) {
        result.data?.let { info ->
            val url = info.images[0]
            // Stored before the load finishes, so retry and save use the HD address even if this
            // load fails.
            hdUrl = url
            if (url != null) {
                loadPicture(binding.cover, url) {
                    hideLoading()
                    setHdState(false)
                    isLoadingHd = false
                    waterMarkViewModel.setWaterMarkVisible(true)
                    binding.tvHdProcessing.gone()
                    binding.hdPicture.gone()
                    binding.hdIndicator.visible()
                }
            }
        }
    }

    /**
     * 重新加载照片
     */
    private fun handleReloadPicture() {
        // Retry prefers the HD picture when one was received.
        val url = hdUrl ?: resultUrl
        url?.let {
            loadPicture(binding.cover, it) {
                hideLoading()
                isLoadingHd = false
                waterMarkViewModel.setWaterMarkVisible(true)

                setHdState(isShow = false)
                // A known HD address restores the HD finished state instead of the regenerate tip.
                if (hdUrl != null) {
                    binding.tvHdProcessing.gone()
                    binding.hdPicture.gone()
                    binding.hdIndicator.visible()
                } else {
                    binding.cover.postDelayed({ binding.regenerateTips.gone() }, 10000)
                }
            }
        }
    }

    private fun showLoading() {
        binding.loading.run {
            visible()
            startAnimation(rotateAnimation)
        }
    }

    private fun sendFeedback(isLike: Boolean) {
        // Feedback needs a result. Without a taskId nothing is submitted, but the toast still
        // shows and the buttons still hide.
        if (resultUrl == null) return
        taskId?.let {
            // 1 is sent for like, 2 for unlike.
            sdTaskViewModel.submitFeedback(it, if (isLike) 1 else 2)
        }
        AppToast(requireContext(), 2).show(
            if (isLike) R.string.sd_feedback_like_toast
            else R.string.sd_feedback_unlike_toast
        )
        binding.feedbackGroup.gone()
    }

    private fun restoreResultPicture() {
        hideLoading()
        binding.tvHdProcessing.gone()

        resultUrl?.let { url ->
            GlideApp.with(binding.cover).load(url)
                .into(binding.cover)
        }
    }

    private fun regenerate() {
        val activity = requireActivity() as AiArtGenerateActivity
        val prompt = activity.getPrompt()
        val proportionRadioItem = activity.getProportion()
        val style = activity.getStyle()
        val ddim = activity.getDdim()
        val cfg = activity.getCfg()
        val batchSize = activity.getBatchSize()
        val referImage = activity.getReferImage()

        EventReporter.report("click_regenerate_btn", "text2png")
        // Opens a new generate page with the same inputs; the init block of the next result page
        // then closes the extra one.
        AiArtGenerateActivity.start(
            requireActivity(),
            prompt,
            proportionRadioItem,
            style,
            ddim,
            cfg,
            batchSize,
            referImage
        )
    }

    private fun showGuide() {
        guideView?.hide()

        val layoutInflater = LayoutInflater.from(getActivity())
        val decorView = requireActivity().window.decorView
        val guideBinding = HdGuideBinding.inflate(
            layoutInflater,
            if (decorView is ViewGroup) decorView else null,
            false
        )

        // 获取封面在屏幕上的位置
        val location = IntArray(2)
        binding.cover.getLocationOnScreen(location)

        guideBinding.lottie.setImageAssetsFolder("hd_guide_image/")
        guideBinding.lottie.setAnimation("neo_hd.json")

        // Example at density 2 with the cover at screen (0, 200) and 1000 px tall: marginRight = 0
        // + 122 = 122 and marginTop = 1000 + 200 - 239 = 961.
        val marginRight = location[0] + DensityUtils.dp2px(61)
        val marginTop = binding.cover.height + location[1] - DensityUtils.dp2px(119.5)

        // Update margins of the guide animation
        val lottie = guideBinding.lottie
        val layoutParams = lottie.layoutParams
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            // Only the top and right margins change; left and bottom keep their layout values.
            setMargins(leftMargin, marginTop, marginRight, bottomMargin)
        }
        lottie.layoutParams = layoutParams

        // Initialize and display the GuideView
        val guide = GuideView(getActivity()).apply {
            setTargetView(binding.hdPicture)
            setCustomGuideView(guideBinding.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setRadiusOne(DensityUtils.dp2px(200))
            setTextGuideView(TextView(getActivity()))
            setDirection(GuideView.Direction.TOP)
            setContain(true)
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

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS only exists from Android 13, so older versions are never asked.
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

    private fun showHdPictureDialog() {
        if (VipInfoManager.instance.isVip()) {
            executeHDTask()
        } else {
            val dialog = HdPictureDialog.newInstance()
            dialog.showDialog(childFragmentManager, HdPictureDialog::class.java.simpleName)
            // HD starts only when the dialog reports hdResult as true. A missing key reads as
            // false.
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
            binding.imageLoadFailed.root.visible()
        } else {
            binding.imageLoadFailed.root.gone()
            // Each load starts with the watermark hidden; the success callbacks turn it back on,
            // so it never shows over a failed or blank cover.
            waterMarkViewModel.setWaterMarkVisible(false)
        }
    }

    private fun save() {
        EventReporter.report("click_export", "text2png")
        EventReporter.track("click_export", "text2png")
        lifecycleScope.launch {
            val targetUrl = hdUrl
            // A blank HD address counts as none, and the original result is saved instead.
            val saveUrl = if (targetUrl.isNullOrBlank()) {
                resultUrl
            } else {
                targetUrl
            }
            saveUrl?.let {
                // Below Android 11, saving to the gallery depends on the storage permission being
                // granted. From 11 on it is always attempted.
                var canSaveToGallery = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    PermissionUtils.isGranted(*PermissionHelper.storagePermissions())
                } else true

                val baseActivity = activity as? BaseActivity
                baseActivity?.showLoadingDialog(false)
                val path = aiArtGenerateViewModel.savePicture(canSaveToGallery, it, needWaterMarkCheck)
                baseActivity?.hideLoadingDialog()
                if (path == null) {
                    EventReporter.report("export_fail", "text2png")
                    // Skips the save dialog; the score check below still runs.
                    return@let
                }
                EventReporter.track("export_success", "text2png")
                val dialog = SavePictureDialog.newInstance(
                    canSaveToGallery,
                    path,
                    "text2png"
                )
                dialog.showDialog(childFragmentManager, null)
            }
            // Runs whether or not the save succeeded, or whether there was anything to save.
            if (ScoreHelper.shouldShowScore()) {
                ScorePopup(requireActivity()).showPopupWindow()
            }
        }
    }

    private fun onGuideTouch(event: MotionEvent) {
        // A touch on the HD button area is passed on as a click. Any touch closes the guide.
        if (event.isInsideView(binding.hdPicture)) {
            binding.hdPicture.performClick()
        }
        guideView?.hide()
    }

    private fun showRemoveWaterMark() {
        if (VipInfoManager.instance.isVip()) {
            EventReporter.report("click_remove_watermark", "text2png")
            waterMarkViewModel.removeWaterMark()
            // VIP users lose the watermark at once, so later saves skip the watermark step.
            needWaterMarkCheck = false
        } else {
            val dialog = AiArtRemoveWaterMarkDialog.newInstance()
            dialog.setOnRemoveListener {
                // The dialog reports whether the watermark is still needed for saving.
                needWaterMarkCheck = it
            }
            dialog.showDialog(childFragmentManager, AiArtRemoveWaterMarkDialog::class.java.simpleName)
        }
    }

    /**
     * isShow true means busy: the HD and regenerate buttons are hidden, the mask and spinner are
     * shown, and export is disabled.
     */
    private fun setHdState(isShow: Boolean) {
        binding.hdPicture.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.regenerate.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.loadingMask.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.export.isClickable = !isShow
        binding.export.isEnabled = !isShow
        binding.export.invalidate()

        binding.loadingBackground.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.loading.visibility = if (isShow) View.VISIBLE else View.GONE

        // The count is persisted and raised once per page creation in onCreate. A value of 1 gives
        // the regenerate tip, 2 gives the HD guide, and higher values give neither.
        val hdAbTest = CacheManager.getResultPageCount()

        // 第一次展示结果时提示重新生成
        if (hdAbTest == 1 && !isShow && !regenerateTipShown) {
            regenerateTipShown = true
            binding.regenerateTips.visible()
        }

        // 第二次展示结果时展示hd指引
        if (hdAbTest == 2 && !isShow && !hdGuideShown) {
            hdGuideShown = true
            // Posted so the cover has been laid out before showGuide reads its size and screen
            // position.
            binding.root.post { showGuide() }
        }
    }
}
