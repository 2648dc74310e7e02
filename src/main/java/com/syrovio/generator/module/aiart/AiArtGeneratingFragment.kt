/*
 * Shows a waiting screen for a text-to-image job. It takes the prompt and generation settings from
 * the hosting AiArtGenerateActivity and sends the prompt through AiArtViewModel's sensitivity
 * check. Only an unflagged result starts a task through SDTaskViewModel. SUCCESS and LOADING
 * emissions from that task pass through updateStatus, which switches the tips, progress bar and
 * progress text between the queue, processing and finished states. A finished task opens the
 * result screen, while failures, close and back all end in dialogs that either retry or finish the
 * activity.
 */
package com.syrovio.generator.module.aiart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.report.DebugReport
import com.syrovio.generator.base.report.RequestInfoReport
import com.syrovio.generator.base.report.ReportUtil
import com.syrovio.generator.base.utils.setBottomInsetPadding
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.viewmodel.SDTaskViewModel
import com.syrovio.generator.module.aiart.viewmodel.AiArtGenerateViewModel
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.templates.bean.SDTaskStatus
import com.syrovio.generator.module.templates.bean.SdTaskProgress
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.util.showFragmentToastRes
import com.syrovio.generator.view.dialog.AiProcessExitDialog
import com.syrovio.generator.view.dialog.GenerateFailedDialog
import com.syrovio.generator.view.dialog.NetworkErrorDialog
import valderel.FragmentAiArtGeneratingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AiArtGeneratingFragment : BaseFragment<FragmentAiArtGeneratingBinding>() {
    /**
     * Both of these are scoped to the activity, so other fragments of the same activity share
     * their state.
     */
    private val aiArtViewModel: AiArtViewModel by activityViewModels()
    private val aiArtGenerateViewModel: AiArtGenerateViewModel by activityViewModels()

    // Report flag: 1 for VIP users, 0 otherwise
    private val vipFlag get() = if (VipInfoManager.getInstance().isVip()) 1 else 0
    /**
     * This one is scoped to the fragment, and its tasks are the ones cancelled from the exit
     * dialog.
     */
    private val sdTaskViewModel: SDTaskViewModel by viewModels()
    /**
     * initArguments sets these two, and sensitiveCheck and newSdTask read them, so initArguments
     * must run before either of those.
     */
    private lateinit var prompt: String
    private lateinit var styleId: String
    /**
     * newSdTask replaces this on every call, including retries from the failure dialog.
     */
    private var sdTaskFlow: Flow<Resource<SdTaskProgress>>? = null

    /**
     * Pivots at the view's centre (0.5 of its own width and height) and makes one full turn every
     * 3000 ms. It repeats until stopRotation cancels it, and is built only when it is first
     * started.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 3000
        }
    }

    override fun createBinding(container: ViewGroup?): FragmentAiArtGeneratingBinding {
        return FragmentAiArtGeneratingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These reports are sent once per fragment creation, not each time the view is recreated.
        ReportUtil.reportFunnel("tpl_start", "text2png")
        RequestInfoReport.reportRequest(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed along with the view. While
        // it is active, back opens the exit dialog instead of popping the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            })
    }

    private fun initArguments() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        prompt = (activity as AiArtGenerateActivity).prompt
        styleId = (activity as AiArtGenerateActivity).styleId
        // A blank prompt closes the activity. Any other prompt is handed to the task view model
        // before a task is created.
        if (prompt.isBlank()) {
            activity?.finish()
        } else {
            sdTaskViewModel.setPrompt(prompt)
        }
    }

    override fun initView() {
        initArguments()
        binding.close.setBottomInsetPadding(true)
        binding.close.isVisible = true

        // VIP users lose the tips line and non-VIP users lose the try-free group. The observer
        // below then keeps tryFreeGroup in step with later VIP changes, for example after a
        // purchase.
        if (VipInfoManager.getInstance().isVip()) {
            binding.tips.isVisible = false
        } else {
            binding.tryFreeGroup.isVisible = false
        }

        binding.tips.text = if (VipInfoManager.getInstance().isVip()) {
            getString(R.string.line_up_vip_tips1)
        } else {
            getString(R.string.line_up_tips1)
        }

        binding.close.setOnClickListener { showExitDialog() }
        binding.tryFreeGroup.setOnClickListener {
            PurchaseActivity.start(it.context, "template_generation")
        }
        VipInfoManager.getInstance().vipLiveData.observe(viewLifecycleOwner) { isVip ->
            binding.tryFreeGroup.isVisible = !isVip
        }
        rotateAnimationStart()
        binding.tips.text = if (VipInfoManager.getInstance().isVip()) {
            getString(R.string.ai_art_queue_normal_tips1)
        } else {
            getString(R.string.ai_art_queue_vip_tips1)
        }
    }

    override fun initListener() {}

    override fun initData() {

        // This collects in lifecycleScope without repeatOnLifecycle, so it listens until the
        // fragment is destroyed. Every emission shows a server-error toast, reports failure code 2
        // and closes the activity.
        lifecycleScope.launch {
            sdTaskViewModel.createFailedFlow().collect {
                showFragmentToastRes(R.string.server_error, 3)
                ReportUtil.reportMainAction("tpl_fail", "text2png")
                DebugReport.reportText2Img(2, vipFlag)
                activity?.finish()
            }
        }
        lifecycleScope.launch {
            // CREATED holds for the fragment's whole life, so this collector stays active until
            // destroy, including while the fragment is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                aiArtViewModel.getSensitiveCheckResults().collect { resource ->
                    when (resource.status) {

                        Status.SUCCESS -> {
                            val data = resource.data

                            if (data != null) {
                                // A flagged prompt sends non-VIP users to the purchase screen and
                                // closes this one. VIP users get a toast picked from the flagged
                                // categories and the activity finishes with RESULT_OK.
                                if (data.flagged == true) {
                                    DebugReport.reportText2Img(1, vipFlag)
                                    if (VipInfoManager.getInstance().isVip().not()) {
                                        PurchaseActivity.start(requireActivity(), "txt2img_nsfw_limit")
                                        requireActivity().finish()
                                    } else {
                                        data.categories?.run {
                                            // The first group is checked first. For example,
                                            // hate=true together with violence=true shows
                                            // content_sensitive_false, while violence alone shows
                                            // content_sensitive_die.
                                            if (selfHarm || hate || harassment) {
                                                this@AiArtGeneratingFragment.showFragmentToastRes(R.string.content_sensitive_false)
                                            } else if (hateThreatening || violenceGraphic || harassmentThreatening || violence) {
                                                this@AiArtGeneratingFragment.showFragmentToastRes(R.string.content_sensitive_die)
                                            }
                                        }

                                        requireActivity().setResult(Activity.RESULT_OK, Intent())
                                        requireActivity().finish()
                                    }
                                } else {
                                    // Only an unflagged result goes on to create the generation
                                    // task.
                                    newSdTask()
                                }
                            } else {
                                requireActivity().finish()
                            }
                        }
                        Status.ERROR -> {
                            // A positive dialog result runs sensitiveCheck again, and its new
                            // result arrives back in this same collector. A negative result closes
                            // the activity.
                            NetworkErrorDialog.newInstance()
                                .also { it.showDialog(childFragmentManager, null) }
                                .setFragmentResultListener("networkErrorRequestKey") { _, bundle ->
                                    if (bundle.getBoolean("networkErrorResultKey"))
                                        sensitiveCheck() else {
                                        requireActivity().finish()
                                    }
                                }
                        }

                        else -> {

                        }
                    }
                }

            }
        }
        // This starts the first check, and its result is handled by the collector above.
        sensitiveCheck()
    }

    private fun sensitiveCheck() {
        lifecycleScope.launch {
            // The report codes in this file are 0 for check start, 1 for flagged, 2 for failure, 3
            // for finished and 4 for user exit, each sent with vipFlag.
            DebugReport.reportText2Img(0, vipFlag)
            aiArtViewModel.sensitiveCheck(prompt)
        }
    }

    private fun showExitDialog() {
        // Confirming stops the spinner, cancels every SD task, reports code 4 and closes the
        // activity. Cancelling only dismisses the dialog.
        AiProcessExitDialog.newInstance().let { fragment ->
            fragment.onConfirm = {
                stopRotation()
                sdTaskViewModel.cancelAllSDTasks()
                fragment.dismissAllowingStateLoss()
                DebugReport.reportText2Img(4, vipFlag)
                activity?.finish()
            }
            fragment.onCancel = {
                fragment.dismissAllowingStateLoss()
            }
            fragment.showDialog(childFragmentManager, null)
        }
    }

    private fun newSdTask() {
        lifecycleScope.launch {
            // The settings are read from the activity on every call, so a retry uses whatever
            // values the activity holds at that moment.
            val style = (activity as AiArtGenerateActivity).ratio
            val guidanceScale = (activity as AiArtGenerateActivity).denoisingStrength
            val strength = (activity as AiArtGenerateActivity).cfgScale
            val steps = (activity as AiArtGenerateActivity).samplingSteps
            val media = (activity as AiArtGenerateActivity).localMedia

            // Request stage 1 is reported before the task is created. Stage 2 is reported on each
            // SUCCESS emission, together with its task id.
            RequestInfoReport.reportRequest(1)
            sdTaskFlow = sdTaskViewModel.newSdTask(
                styleId,
                style,
                guidanceScale,
                strength,
                steps,
                media,
            )

            // Collection stops when the fragment is stopped and collects sdTaskFlow again when it
            // restarts.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sdTaskFlow?.collect { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            val data = resource.data
                            RequestInfoReport.reportRequest(2, resource.data?.taskId)
                            data?.let { updateStatus(it) }
                        }

                        Status.ERROR -> {
                            DebugReport.reportText2Img(2, vipFlag)
                            ReportUtil.reportMainAction("tpl_fail",
                                "text2png")
                            // A positive result calls newSdTask again, which creates a fresh task
                            // flow. A negative result closes the activity.
                            GenerateFailedDialog.newInstance()
                                .also { it.showDialog(childFragmentManager, null) }
                                .setFragmentResultListener("generateFailedRequestKey") { _, bundle ->
                                    if (bundle.getBoolean("generateFailedResultKey")) newSdTask()
                                    else activity?.finish()
                                }
                        }

                        Status.LOADING -> {
                            val data = resource.data
                            data?.let { updateStatus(it) }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun rotateAnimationStart() {
        binding.loading.startAnimation(rotateAnimation)
    }

    private fun stopRotation() {
        // Cancelling the animation and clearing it from the view are both done, so the spinner
        // stops and the view no longer holds the animation.
        rotateAnimation.cancel()
        binding.loading.clearAnimation()
    }

    /**
     * Any status other than these three leaves the screen unchanged.
     */
    private fun updateStatus(sdTask: SdTaskProgress) {
        when (sdTask.status) {
            SDTaskStatus.IN_QUEUE -> {
                showQueueStatus(sdTask)
            }

            SDTaskStatus.PROCESSING -> {
                showProgress(sdTask)
            }

            SDTaskStatus.FINISH -> {
                showFinished(sdTask)
            }

            else -> Unit
        }
    }

    /**
     * data.time is compared against the wall clock in milliseconds. For example, a VIP task with
     * data.time 3000 ms in the past shows vip_tips1, and one 12000 ms in the past shows vip_tips2.
     * Non-VIP users always see the normal tip.
     */
    private fun showQueueStatus(data: SdTaskProgress) {
        val current = System.currentTimeMillis()
        val startTime = data.time
        binding.tips.text = if (VipInfoManager.getInstance().isVip()) {
            if (current - startTime <= 5000) {
                getString(R.string.ai_art_queue_vip_tips1)
            } else {
                getString(R.string.ai_art_queue_vip_tips2)
            }
        } else {
            getString(R.string.ai_art_queue_normal_tips1)
        }
        // The line_up format receives the queue position reported by the server.
        binding.progressText.text = String.format(getString(R.string.line_up),
            data.position)
    }

    private fun showProgress(data: SdTaskProgress) {
        binding.run {
            // The bar only ever moves forward. If it stands at 40, a late emission of 35 leaves
            // both the bar and the text at 40%, but the tips below still update.
            if (data.progress > this.progressBar.progress) {
                this.progressBar.progress = data.progress
                this.progressText.text =
                    String.format(getString(R.string.generating), "${data.progress}%")
            }

            val tipsText = if (VipInfoManager.getInstance().isVip()) {
                // The range excludes 50. So a VIP user at 49 sees vip_tips1, and at 50 sees
                // vip_tips2, as they would for any negative value.
                if (data.progress in 0 until 50) {
                    getString(R.string.ai_art_generate_vip_tips1)
                } else {
                    getString(R.string.ai_art_generate_vip_tips2)
                }
            } else {
                getString(R.string.ai_art_generate_normal_tips1)
            }
            this.tips.text = tipsText
        }
    }

    /**
     * Whatever progress was last shown, the bar and text are forced to 100% and the tips are
     * cleared.
     */
    private fun showFinished(data: SdTaskProgress) {
        binding.apply {
            ReportUtil.reportMainAction("tpl_success",
                "text2png")
            ReportUtil.reportFunnel("tpl_success",
                "text2png")
            this.progressBar.progress = 100
            this.progressText.text = String.format(getString(R.string.generating),
                "100%")
            this.tips.text = ""
            DebugReport.reportText2Img(3, vipFlag)
            lifecycleScope.launch {
                // The 300 ms pause leaves the full bar visible before the result screen opens. The
                // navigation needs urls to hold at least one entry, because urls[0] on an empty
                // list throws IndexOutOfBoundsException.
                delay(300)
                findNavController().navigate(
                    AiArtFragmentDirections.actionAiArtResultFragment(data.urls[0], data.taskId)
                )
            }

        }
    }
}
