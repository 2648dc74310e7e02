/*
 * Shows the result of a template picture job: a large cover of the selected result, a row of
 * results to choose from, and a row of more templates, with actions for HD upscaling,
 * regenerating, saving, feedback and watermark removal. The activity-scoped
 * TemplateEditorViewModel supplies the template, source file, ratio and result list.
 * Fragment-scoped view models handle the HD task, the watermark and the more-style list. Choosing
 * a result in the adapter drives all cover updates: it resets the overlays, starts the spinner and
 * loads the picture through one cancellable job, and the first successful load adds the watermark.
 * VIP status decides whether an action runs at once or first shows a dialog or the purchase page.
 */
package com.syrovio.generator.module.templates

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.utils.ReviewHelper
import com.syrovio.generator.base.utils.setBottomInsetPadding
import com.syrovio.generator.base.utils.setTopInsetPadding
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.isTouchInside
import com.syrovio.generator.base.utils.setRtlMirror
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.cache.UsageCache
import com.syrovio.generator.common.viewmodel.SDTaskViewModel
import com.syrovio.generator.common.viewmodel.WaterMarkViewModel
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.templates.adapter.TemplateAdapter
import com.syrovio.generator.module.templates.adapter.TemplateEditorAdapter
import com.syrovio.generator.module.templates.bean.TemplateItem
import com.syrovio.generator.module.templates.bean.response.getReportCategory
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.module.templates.viewmodel.TemplateResultViewModel
import com.syrovio.generator.network.ConnectionLiveData
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.CustomToast
import com.syrovio.generator.util.UserLimits
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.loadImage
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.view.GuideView
import com.syrovio.generator.view.LinearSpacingItemDecoration
import com.syrovio.generator.view.dialog.AiArtRemoveWaterMarkDialog
import com.syrovio.generator.view.dialog.HdPictureDialog
import com.syrovio.generator.view.dialog.LimitUseDialog
import com.syrovio.generator.view.dialog.PhotoDialog
import com.syrovio.generator.view.dialog.RegenerateDialog
import com.syrovio.generator.view.dialog.SavePictureDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telsavio.handler.handler.InterstitialHandler
import com.telsavio.handler.handler.SceneAdHandler
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import databinding.GuideHdLayoutBinding
import valderel.FragmentTemplateEditorBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TemplateEditorFragment : BaseFragment<FragmentTemplateEditorBinding>() {

    init {
        // finish duplicate TemplateEditorActivity instances, keeping only one
        val activityList = ActivityUtils.getActivityList()
        var flag = false
        // Only the first TemplateEditorActivity met in list order sets the flag and is kept; every
        // later match is finished. This runs each time the fragment is constructed, including when
        // a template click opens a new TemplateEditorActivity.
        activityList.forEach {
            if (it.javaClass == TemplateEditorActivity::class.java) {
                if (flag) it.finish()
                else flag = true
            }
        }
    }

    /**
     * Scoped to the activity, so this fragment reads the template, ratio, source file and module
     * that the hosting TemplateEditorActivity put there.
     */
    private val viewModel by activityViewModels<TemplateEditorViewModel>()
    private val taskViewModel by viewModels<SDTaskViewModel>()
    private val waterMarkViewModel by viewModels<WaterMarkViewModel>()
    private val resultViewModel by viewModels<TemplateResultViewModel>()
    private val adapter by lazy { TemplateEditorAdapter() }
    private val tplAdapter by lazy { TemplateAdapter() }
    /**
     * Separate RotateAnimation instances drive loadingIcon and hdLoadingIcon, so cancelling one
     * does not halt the other icon's spin.
     */
    private val animation by lazy { RotateAnimation(0f, 360f) }
    private val hdAnimation by lazy { RotateAnimation(0f, 360f) }

    /**
     * Set while hdTask is suspended, so a second HD tap in that window returns early instead of
     * starting a second task.
     */
    private var isHdProcessing = false
    /**
     * Makes sure the HD guide is built at most once per fragment instance, even though every
     * result-list emission asks for it.
     */
    private var guideShown = false
    /**
     * The current cover load, kept so that a new selection can cancel it and an older, slower load
     * cannot overwrite the newer picture.
     */
    private var loadPictureJob: Job? = null
    /**
     * Passed to saveImageToGallery. It becomes true when the first loaded picture gets a watermark
     * and false again once the watermark is removed.
     */
    private var hasWatermark = false
    /**
     * Gates the one-time work done on the first successful cover load: watermark setup and the
     * delayed hiding of the regenerate tips.
     */
    private var firstImageLoaded = false
    private var guideView: GuideView? = null

    /**
     * Registered as a field because launchers must be registered while the fragment is being
     * created. The result callback is empty, so a denial changes nothing here.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun createBinding(container: ViewGroup?): FragmentTemplateEditorBinding {
        return FragmentTemplateEditorBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.back.setTopInsetPadding(true)
        binding.back.setRtlMirror(true)
        binding.scrollView.setBottomInsetPadding(true)
        // The regenerate tips appear only while no picture has loaded, when templateType is not 1,
        // and when the stored edit page count is exactly 1. onCreate increments that count.
        if (!firstImageLoaded && (requireActivity() as TemplateEditorActivity).templateType != 1
            && HomeCache.getEditPageShowCount() == 1
        ) {
            binding.regenerateTips.show()
        }
        // Both resizes are posted so they run from the view's message queue, after the views are
        // attached.
        binding.cover.post {
            resizeCover()
        }
        binding.imageLoadFailed.root.post {
            resizeLoadFailedView()
        }
        // templateType 1 has no result album and no regenerate button. The selection listener
        // touches regenerate only for templateType 0.
        if ((requireActivity() as TemplateEditorActivity).templateType == 1) {
            binding.albumRecyclerView.hide()
            binding.regenerate.hide()
        }
        binding.albumRecyclerView.adapter = adapter
        binding.albumRecyclerView.addItemDecoration(LinearSpacingItemDecoration(5.dpToPx(), 0))
        binding.moreStyleRecyclerView.addItemDecoration(LinearSpacingItemDecoration(10.dpToPx(), 0))
        binding.moreStyleRecyclerView.adapter = tplAdapter
        tplAdapter.setOnTemplateClickListener {
            EventReporter.report(
                "click_pic_template",
                it.getReportCategory(),
                it.id
            )

            EventReporter.track("click_pic_template", it.getReportCategory())
            val reporter = ActionReportHandler
            reporter.reportClick(it, reporter.getCurrentFrom())
            // Opens a new TemplateEditorActivity for the tapped template. The init block then
            // finishes the extra instances so that only one TemplateEditorActivity remains.
            TemplateEditorActivity.start(requireContext(), reporter.getCurrentFrom(), it)
        }
    }

    override fun initListener() {
        adapter.setOnItemSelectedListener {
            // Feedback is offered only for an unlocked item that has a taskId which has not yet
            // been liked or disliked. The like and dislike handlers record the id, so reselecting
            // that item keeps the group hidden.
            binding.feedbackGroup.visibility = if (it.isLocked().not() && it.taskId != null && viewModel.getTaskIds().contains(it.taskId).not()) View.VISIBLE else View.GONE
            if (it.isLocked()) binding.regenerateTips.hide()
            binding.hdLoadingGroup.visibility = if (it.getHdFlow() != null) View.VISIBLE else View.GONE
            if (it.getHdFlow() != null) startHdLoadingAnimation() else stopHdLoadingAnimation()
            binding.hdIndicator.visibility = if (it.isHd()) View.VISIBLE else View.GONE
            // The spinner starts on every selection and stops only in the success callback of
            // handleAiPictureResultLoadImage, so a failed load leaves it running next to the
            // failure view.
            startLoadingAnimation()
            binding.saveCover.visibility = if (it.isLocked()) View.VISIBLE else View.GONE
            this.handleAiPictureResultLoadImage(it)
            binding.hdPicture.visibility = if (it.isHd() || it.isLocked()) View.GONE else View.VISIBLE
            if ((requireActivity() as TemplateEditorActivity).templateType == 0) {
                binding.regenerate.visibility = if (it.isLocked()) View.GONE else View.VISIBLE
            }
        }
        adapter.setOnUnlockMoreClickListener {
            if (VipInfoManager.getInstance().isVip()) {
                EventReporter.report("click_unlock_more", viewModel.reportCategory())
                val sd = viewModel.sourceFileFlow.value
                val item = viewModel.templateFlow.value
                val ratio = viewModel.ratioFlow.value
                // Nothing happens for a VIP user unless both the source file and the template are
                // present. The ratio and the two prompt values may be passed as they are.
                if (sd != null && item != null) {
                    var count = 0
                    // Counts the real results and skips the unlock entry. For example, four
                    // results plus the unlock row give count 4, which is passed to unlockMore.
                    adapter.currentList.forEach { entry ->
                        if (entry.isUnlockEntry().not()) {
                            count++
                        }
                    }
                    val prompt = viewModel.genderFlow.value
                    val negativePrompt = viewModel.skinFlow.value
                    lifecycleScope.launch {
                        viewModel.unlockMore(sd, item, ratio, count, prompt, negativePrompt)
                    }
                }
            } else {
                PurchaseActivity.start(requireContext(), "unlock_more")
            }
        }
        binding.back.setOnClickListener {
            activity?.finish()
        }
        binding.hdPicture.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            if (VipInfoManager.getInstance().isVip()) {
                handleHdPicture()
            } else {
                val dialog = HdPictureDialog.newInstance()
                dialog.showDialog(childFragmentManager, null)
                // The dialog's "hdRequest" result starts the same HD path that a VIP user reaches
                // directly.
                dialog.setFragmentResultListener("hdRequest") { _, _ ->
                    handleHdPicture()
                }
            }
        }

        binding.regenerate.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            // A non-VIP user who has reached the tpl2img limit sees the limit dialog, and closing
            // it still leads to regenerate(). Everyone else confirms through RegenerateDialog,
            // which is shown only when an item is selected.
            if (VipInfoManager.getInstance().isVip().not() && UserLimits.tpl2imgReached()) {
                LimitUseDialog.newInstance("ad_scenes_tpl_limit_count").apply {
                    setDismissCallback {
                        regenerate()
                    }
                    EventReporter.report("show_frequency_limit_page", viewModel.reportCategory())
                    showDialog(this@TemplateEditorFragment.childFragmentManager, null)
                }
            } else {
                adapter.getSelectedItem()?.let { item ->
                    RegenerateDialog.newInstance(item.getImageUrl()).apply {
                        showDialog(this@TemplateEditorFragment.childFragmentManager, null)
                        setFragmentResultListener("regenerateRequest") { _, _ ->
                            regenerate()
                        }
                    }
                }
            }
        }

        binding.change.setOnClickListener { view ->
            EventReporter.report("click_change_pic", viewModel.reportCategory(), viewModel.templateFlow.value?.id)
            viewModel.templateFlow.value?.let { template ->
                TemplateEditorActivity.start(view.context, viewModel.moduleFlow.value, template)
            }
        }
        binding.save.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            EventReporter.report("click_export", viewModel.reportCategory(), viewModel.templateFlow.value?.id)
            EventReporter.track("click_export", viewModel.reportCategory())
            // Runs in a coroutine with the item selected at tap time; if nothing is selected,
            // nothing is saved.
            lifecycleScope.launch {
                adapter.getSelectedItem()?.let { item ->
                    handleSaveToGallery(item)
                }
            }
        }

        binding.cover.setOnClickListener {
            adapter.getSelectedItem()?.let { item ->
                PhotoDialog.newInstance(item.getImageUrl()).showDialog(childFragmentManager, null)
            }
        }
        binding.imageLoadFailed.retry.setOnClickListener {
            loadSelectedPicture()
        }
        binding.like.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            val selected = adapter.getSelectedItem()
            selected?.taskId?.let { taskId ->
                taskViewModel.readLikeStatus(taskId, 1)
            }
            CustomToast(it.context, 2).show(R.string.sd_feedback_like_toast)
            selected?.taskId?.let { taskId ->
                viewModel.addTaskId(taskId)
            }
            binding.feedbackGroup.hide()
        }
        binding.dislike.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            val selected = adapter.getSelectedItem()
            selected?.taskId?.let { taskId ->
                taskViewModel.readLikeStatus(taskId, 2)
            }
            CustomToast(it.context, 2).show(R.string.sd_feedback_unlike_toast)
            selected?.taskId?.let { taskId ->
                viewModel.addTaskId(taskId)
            }
            binding.feedbackGroup.hide()
        }
        val connection = ConnectionLiveData(requireContext())
        // Observed with the activity as lifecycle owner. When the state becomes true, the cover is
        // reloaded and the more-style list is fetched again, which recovers after an earlier
        // failed load.
        connection.observeState(requireActivity()) {
            if (it) {
                // 从无网 -> 有网, 成功则刷新
                loadSelectedPicture()
                viewModel.templateFlow.value?.let { template ->
                    resultViewModel.fetchTemplateCategoryListV2(template.tagId, template.id)
                }
            }
        }
    }

    override fun initData() {
        // The HD and feedback task view model starts from the task id held in the shared view
        // model.
        taskViewModel.setTaskId(viewModel.taskId.value)
        SceneAdHandler.preload(BaseApplication.appContext, "")
        lifecycleScope.launch {
            // Collected while at least CREATED, so the result list keeps updating when the screen
            // is stopped. initGuideIfNeeded is called on every emission but acts only once.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getResultItems().collect {
                    adapter.submitList(it)
                    initGuideIfNeeded()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                resultViewModel.templateFlow.collect {
                    tplAdapter.submitTemplates(it)
                }
            }
        }
        // Any Throwable from showing the interstitial is recorded to Crashlytics and swallowed, so
        // an ad failure never stops the page from setting up.
        try {
            InterstitialHandler.showAd(requireActivity(), "ad_scenes_tpl_completed", null)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A VIP change can alter how each result row is shown, so every row is rebound and
                // not only the changed data.
                VipInfoManager.getInstance().vipLiveData.asFlow().collect {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Initial fetch of the more-style list. The connection observer repeats this fetch when
        // the network comes back.
        viewModel.templateFlow.value?.let {
            resultViewModel.fetchTemplateCategoryListV2(it.tagId, it.id)
        }
        ReviewHelper.onPageEnter(requireActivity())
        requestNotificationPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The limited edit count grows only when the tpl2img limit has already been reached when
        // the page opens. The show count grows on every creation.
        if (UserLimits.tpl2imgReached()) {
            HomeCache.setLimitedEditCount(HomeCache.getLimitedEditCount() + 1)
        }
        HomeCache.setEditPageShowCount(HomeCache.getEditPageShowCount() + 1)
        // One more template picture made today, counted against the daily limit of UserLimits.
        UsageCache.tpl2imgCount += 1
        EventReporter.report("tpl_success", viewModel.reportCategory(), viewModel.templateFlow.value?.id)
        EventReporter.track("show_edit_page", viewModel.reportCategory())
    }

    override fun onResume() {
        super.onResume()
        adapter.onHostResume()
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asked only on Android 13 and later, and only while not granted, so the prompt can
            // appear again each time this page is created.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    private fun initGuideIfNeeded() {
        if (guideShown) return
        // The flag is set before posting so that quick repeated emissions cannot queue several
        // guides. The post lets the cover be laid out before initGuide reads its size and
        // position.
        guideShown = true
        binding.root.post { initGuide() }
    }

    private fun initGuide() {
        // Hides any guide already on screen before a new one is built.
        guideView?.hide()

        val inflater = LayoutInflater.from(activity)
        val vs = GuideHdLayoutBinding.inflate(inflater, requireActivity().window.decorView as? ViewGroup, false)
        val location = intArrayOf(0, 0)
        binding.cover.getLocationOnScreen(location)
        vs.lottie.setImageAssetsFolder("hd_guide_image/")
        vs.lottie.setAnimation("neo_hd.json")
        // The guide animation is placed from the cover's position on screen. The right margin is
        // the cover's left x plus 61dp, and the top margin is the cover's bottom edge (y plus
        // height) minus 119.5dp.
        val rightMargin = location[0] + 61.dpToPx()
        val topMargin = binding.cover.height + location[1] - 119.5.dpToPx()
        val layoutParams = vs.lottie.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, rightMargin, layoutParams.bottomMargin)
        vs.lottie.layoutParams = layoutParams

        val guide = GuideView(activity)
        guide.setTargetView(binding.hdPicture)
        guide.setCustomGuideView(vs.root)
        guide.setShape(GuideView.MyShape.RECTANGULAR)
        guide.setRadiusOne(200.dpToPx())
        guide.setTextGuideView(TextView(activity))
        guide.setDirection(GuideView.Direction.TOP)
        guide.setContain(true)
        // A tap inside the HD button's bounds is forwarded as a real click. Any tap, inside or
        // not, closes the guide.
        guide.setOnclickListener {
            if (it.isTouchInside(binding.hdPicture)) {
                binding.hdPicture.performClick()
            }
            guideView?.hide()
        }
        guide.setBgColor(ContextCompat.getColor(requireContext(), R.color.color_black_75))
        guide.setClickInfo()
        guideView = guide
        guide.show()
    }

    private fun loadSelectedPicture() {
        // Does nothing when no item is selected, for example on a retry before the list arrives.
        adapter.getSelectedItem()?.let {
            handleAiPictureResultLoadImage(it)
        }
    }

    private fun regenerate() {
        EventReporter.report("click_regenerate_btn", viewModel.reportCategory())
        viewModel.templateFlow.value?.let { template ->
            val from = viewModel.moduleFlow.value
            val ratio = viewModel.ratioFlow.value
            val file = viewModel.sourceFileFlow.value
            // Starts a new TemplateEditorActivity with the same template, module, ratio and source
            // file as the current one.
            TemplateEditorActivity.start(requireContext(), from, template, ratio, file)
        }
    }

    private fun showRemoveWaterDialog() {
        // A VIP user has the watermark removed at once. Others see a dialog whose remove button
        // dismisses it and then removes the watermark.
        if (VipInfoManager.getInstance().isVip()) {
            EventReporter.report("click_remove_watermark", viewModel.reportCategory())
            waterMarkViewModel.removeWaterMark()
            hasWatermark = false
        } else {
            val dialog = AiArtRemoveWaterMarkDialog.newInstance()
            dialog.setOnRemoveClickListener {
                dialog.dismiss()
                waterMarkViewModel.removeWaterMark()
                hasWatermark = false
            }
            dialog.showDialog(childFragmentManager, null)
        }
    }

    private fun handleHdPicture() {
        lifecycleScope.launch {
            val item = adapter.getSelectedItem() ?: return@launch
            // The check and set happen on the main thread before suspending, so two taps cannot
            // both get past this point. The flag is cleared as soon as hdTask returns, before the
            // flow is collected.
            if (isHdProcessing) {
                return@launch  // 正在生成
            }
            EventReporter.report("click_hd_btn", viewModel.reportCategory())
            isHdProcessing = true
            val hdFlow = taskViewModel.hdTask(item.taskId ?: "")
            isHdProcessing = false
            // A null flow means the task could not start: a network error toast is shown and the
            // HD loading state is cleared.
            if (hdFlow == null) {
                CustomToast(BaseApplication.appContext, 3).show(R.string.network_error)
                binding.hdLoadingGroup.hide()
                stopHdLoadingAnimation()
            }
            if (hdFlow != null) {
                // The flow is stored on the item so that reselecting it later shows the HD loading
                // state again through the selection listener. Each emission hides that loading
                // state and rebinds the selected row.
                item.setHdFlow(hdFlow)
                adapter.notifySelectedChanged()
                startHdLoadingAnimation()
                hdFlow.collect {
                    binding.hdLoadingGroup.hide()
                    stopHdLoadingAnimation()
                    adapter.notifySelectedChanged()
                }
            }
        }
    }

    private fun handleAiPictureResultLoadImage(item: TemplateItem) {
        // The success callback runs only when loadImage reports success. A failure instead shows
        // the load-failed view through loadPicture.
        loadPicture(binding.cover, item.getPreviewUrl(), item.isLocked()) {
            stopLoadingAnimation()
            binding.background.hide()
            if (!firstImageLoaded) {
                // A watermark is added unless the user is VIP and HomeCache allows watermark-free
                // output. Tapping the watermark opens the removal flow.
                if (!(VipInfoManager.getInstance().isVip() && HomeCache.isWatermarkFree())) {
                    hasWatermark = true
                    waterMarkViewModel.makeWaterMark(
                        requireContext(),
                        binding.watermarkContainer,
                        binding.watermarkContainer
                    ) {
                        showRemoveWaterDialog()
                    }
                } else {
                    hasWatermark = false
                }
                // Ten seconds after the first successful load, the regenerate tips are hidden.
                binding.cover.postDelayed({ binding.regenerateTips.hide() }, 10000L)
                firstImageLoaded = true
            }
        }
    }

    private fun handleSaveToGallery(item: TemplateItem) {
        lifecycleScope.launch {
            val activity = activity as? BaseActivity<*>
            // On Android 11 and later the save goes ahead without a storage permission check. On
            // earlier versions the result of PermissionUtils is passed on, and the save decides
            // what to do with it.
            val permissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                true
            } else {
                PermissionUtils.isGranted(*PermissionNames.storagePermissions)
            }
            activity?.showLoading(false)
            // The loading overlay covers the whole suspend. A null file counts as a failed export,
            // and a non-null file opens SavePictureDialog.
            val file = resultViewModel.saveImageToGallery(permissionState, item.getImageUrl(), hasWatermark)
            activity?.hideLoading()
            if (file == null) {
                EventReporter.report("export_fail", viewModel.reportCategory(), viewModel.templateFlow.value?.id)
            } else {
                EventReporter.track("export_success", viewModel.reportCategory())
                SavePictureDialog.newInstance(permissionState, file, viewModel.reportCategory(), viewModel.templateFlow.value?.id).showDialog(childFragmentManager, null)
            }
        }
    }

    private fun loadPicture(view: ImageView, url: String?, isLocked: Boolean, onSuccess: () -> Unit) {
        showLoadFailed(false)
        // Cover taps, which open PhotoDialog, are disabled until a picture has loaded
        // successfully.
        binding.cover.isEnabled = false
        loadPictureJob?.cancel()
        loadPictureJob = lifecycleScope.launch {
            // The load runs again whenever the lifecycle comes back to CREATED and ends when it
            // falls below. Because the previous job is cancelled above, only the latest URL can
            // call onSuccess.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                if (view.loadImage(url)) {
                    binding.cover.isEnabled = true
                    onSuccess()
                } else {
                    showLoadFailed(true)
                }
            }
        }
    }

    // fit the cover into 55% of the screen height and the screen width minus 40dp, keeping the ratio
    private fun resizeCover() {
        // ratioFlow must be set before this runs, or the !! throws. r is the width divided by the
        // height of the output ratio.
        val radioItem = viewModel.ratioFlow.value!!
        val r = radioItem.w.toDouble() / radioItem.h
        val height = (ScreenUtils.getScreenHeight() * 0.55).toInt()
        val width = ScreenUtils.getScreenWidth() - 40.dpToPx()
        // The cover is fitted inside a box that is 55% of the screen height tall and the screen
        // width minus 40dp wide. Example with a 1080x2340 screen and 40dp = 120px: the box is
        // 960x1287, so the box ratio is about 0.746. For 9:16, r = 0.5625 is smaller, so the
        // height is 1287 and the width is 723. For 1:1, r = 1, so the cover is 960x960.
        if (r < width.toDouble() / height) {
            val realHeight = height.toDouble()
            val realWidth = realHeight * r
            val layoutParams = binding.cover.layoutParams
            layoutParams.width = realWidth.toInt()
            layoutParams.height = height
            binding.cover.layoutParams = layoutParams
        } else {
            val realWidth = width.toDouble()
            val realHeight = realWidth / r
            val layoutParams = binding.cover.layoutParams
            layoutParams.width = width
            layoutParams.height = realHeight.toInt()
            binding.cover.layoutParams = layoutParams
        }

        val params = binding.cover.layoutParams as ConstraintLayout.LayoutParams
        // matchConstraintMaxHeight gets the same 55% screen height used as the box limit above.
        params.matchConstraintMaxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
    }

    private fun resizeLoadFailedView() {
        // Uses the same box and ratio math as resizeCover, so the failure placeholder takes
        // exactly the cover's size. The same non-null ratioFlow rule applies.
        val radioItem = viewModel.ratioFlow.value!!
        val r = radioItem.w.toDouble() / radioItem.h
        val height = (ScreenUtils.getScreenHeight() * 0.55).toInt()
        val width = ScreenUtils.getScreenWidth() - 40.dpToPx()
        if (r < width.toDouble() / height) {
            val realHeight = height.toDouble()
            val realWidth = realHeight * r
            val layoutParams = binding.imageLoadFailed.root.layoutParams
            layoutParams.width = realWidth.toInt()
            layoutParams.height = height
            binding.imageLoadFailed.root.layoutParams = layoutParams
        } else {
            val realWidth = width.toDouble()
            val realHeight = realWidth / r
            val layoutParams = binding.imageLoadFailed.root.layoutParams
            layoutParams.width = width
            layoutParams.height = realHeight.toInt()
            binding.imageLoadFailed.root.layoutParams = layoutParams
        }

        val params = binding.imageLoadFailed.root.layoutParams as ConstraintLayout.LayoutParams
        // Caps the constrained height at the same 55% of screen height used for the box.
        params.matchConstraintMaxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
    }

    private fun showLoadFailed(show: Boolean) {
        // The watermark is hidden while the failure view shows and shown again when a load starts,
        // so it never sits over the error placeholder.
        if (show) {
            binding.imageLoadFailed.root.show()
            waterMarkViewModel.setWatermarkVisible(false)
        } else {
            binding.imageLoadFailed.root.hide()
            waterMarkViewModel.setWatermarkVisible(true)
        }
    }

    private fun stopHdLoadingAnimation() {
        // Both cancelling the animation and clearing it from the view are needed to stop the icon
        // and reset its rotation.
        hdAnimation.cancel()
        binding.hdLoading.clearAnimation()
    }

    private fun startHdLoadingAnimation() {
        binding.hdLoading.startAnimation(hdAnimation)
    }

    private fun startLoadingAnimation() {
        // Uses the instance separate from hdAnimation, so stopLoadingAnimation leaves the HD
        // spinner running.
        binding.loading.startAnimation(animation)
    }

    private fun stopLoadingAnimation() {
        animation.cancel()
        binding.loading.clearAnimation()
    }

}
