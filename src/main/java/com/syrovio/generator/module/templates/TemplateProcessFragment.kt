/*
 * Shows the progress of one template generation task and then hands the result back to the editor.
 * The editor view model is shared with the activity and supplies the template, source file, ratio,
 * gender and skin values. The task view model runs the task and emits a status flow, which drives
 * the progress bar, the queue text and the tips. Success stores the result pictures and navigates
 * on. Network, server and task errors each lead to a retry dialog or a return to the editor, and a
 * retry calls startProcess again. Both the back button and system back go through an exit dialog
 * that cancels the task.
 */
package com.syrovio.generator.module.templates

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.report.GenerationReporter
import com.syrovio.generator.base.report.ProgressReporter
import com.syrovio.generator.base.report.StageReporter
import com.syrovio.generator.base.utils.fadeIn
import com.syrovio.generator.base.utils.setInteractive
import com.syrovio.generator.base.utils.setInteractiveGroup
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.viewmodel.SDTaskViewModel
import com.syrovio.generator.data.model.SdTaskPicture
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.templates.bean.SDTaskStatus
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.util.ToastUtil
import com.syrovio.generator.util.navigateIfActionExists
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.dialog.AiProcessExitDialog
import com.syrovio.generator.view.dialog.GenerateFailedDialog
import com.syrovio.generator.view.dialog.NetworkErrorDialog
import com.blankj.utilcode.util.ActivityUtils
import com.bribeza.base.util.show
import valderel.TemplateProcessFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TemplateProcessFragment : BaseFragment<TemplateProcessFragmentBinding>() {

    companion object {
        fun newInstance(): TemplateProcessFragment {
            return TemplateProcessFragment()
        }
    }

    /**
     * Shared with the hosting activity, so values set on the editor screens are readable here, and
     * updateStatus and setResultUrl write back to the same instance.
     */
    private val viewModel: TemplateEditorViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so cancel in the exit dialog reaches only the task this fragment
     * started.
     */
    private val sdTaskViewModel: SDTaskViewModel by viewModels()
    /**
     * Kept so a running sweep can be cancelled before a new one starts and when the view is torn
     * down.
     */
    private var lightingAnimator: ObjectAnimator? = null

    override fun createBinding(container: ViewGroup?): TemplateProcessFragmentBinding {
        return TemplateProcessFragmentBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.back.fadeIn()
        binding.back.setInteractive(true)
        binding.tryFreeGroup.setInteractiveGroup(true)

        // This is only the starting tip; each LOADING update in startProcess replaces it.
        binding.tips.text = if (VipInfoManager.getInstance().isVip()) {
            getString(R.string.line_up_vip_tips1)
        } else {
            getString(R.string.line_up_tips1)
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // Runs only while STARTED. Each ratio emission edits the cover's constraint ratio, so
            // w 3 and h 4 give "3:4".
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ratioFlow.collect {
                    val layoutParams = binding.cover.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = "${it.w}:${it.h}"
                }
            }
        }

        lifecycleScope.launch {
            // This collector is not wrapped in repeatOnLifecycle, so it keeps running while the
            // fragment is stopped. Only ERROR status acts; every other status is ignored.
            sdTaskViewModel.networkErrorFlow.collect {
                when (it.status) {
                    Status.ERROR -> {
                        StageReporter.reportStage(1)
                        val template = viewModel.templateFlow.value
                        EventReporter.reportEvent("tpl_fail", viewModel.reportCategory(), template?.id)
                        GenerationReporter.reportResult(2, template?.coverPreview ?: "", it.message ?: "")
                        // A true result retries the whole task through startProcess; false or a
                        // missing key returns to the editor.
                        NetworkErrorDialog.newInstance().also { dlg ->
                            dlg.showDialog(childFragmentManager, null)
                            dlg.setFragmentResultListener("networkErrorRequestKey") { _, bundle ->
                                if (bundle.getBoolean("networkErrorResultKey")) {
                                    startProcess()
                                } else {
                                    backToEditor()
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            // Every emission is treated as a failure: a toast with duration argument 3, a report,
            // then the screen leaves.
            sdTaskViewModel.serverErrorFlow.collect {
                ToastUtil.show(this@TemplateProcessFragment, R.string.server_error, 3)
                EventReporter.reportEvent("tpl_fail", viewModel.reportCategory(), viewModel.templateFlow.value?.id)
                backToEditor()
            }
        }

        lifecycleScope.launch {
            // Forwards each raw task status into the shared view model.
            sdTaskViewModel.statusFlow.collect {
                viewModel.updateStatus(it)
            }
        }

        // The first run starts here. Later runs come only from the retry dialogs.
        startProcess()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bitmapFlow.collect {
                    // Null bitmaps are skipped. The animation start is posted so the cover and the
                    // lighting view have been laid out and their heights are known.
                    if (it != null) {
                        kotlin.runCatching {
                            GlideUtils.with(this@TemplateProcessFragment).load(it).into(binding.cover)

                            binding.lightingAnim.show()
                            binding.lightingAnim.post {
                                startLightingAnimation()
                            }
                        }.onFailure {
                            // Errors from the image load or from view access are printed and then
                            // dropped.
                            it.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported once per fragment instance, before any view exists.
        EventReporter.report("tpl_start", viewModel.reportCategory())
        ProgressReporter.reportStep(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed with the view. While it is
        // active, system back opens the exit dialog instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            })
    }

    override fun onDestroyView() {
        // Cancelled before super so the infinite animator stops driving a view that is being
        // destroyed.
        lightingAnimator?.cancel()
        lightingAnimator = null
        super.onDestroyView()
    }

    override fun initListener() {
        binding.back.setOnClickListener {
            showExitDialog()
        }

        binding.tryFreeGroup.setOnClickListener {
            PurchaseActivity.start(it.context, "template_generation")
        }

        VipInfoManager.getInstance().vipLiveData.observe(viewLifecycleOwner) {
            // Hidden for VIP users and shown otherwise, and it updates whenever VIP state changes.
            binding.tryFreeGroup.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    private fun startLightingAnimation() {
        // The sweep covers the cover's height minus the bar's own height. A 800 px cover and a 100
        // px bar move from 0 to 700 and restart from 0 every 2000 ms. A bar taller than the cover
        // gives a negative distance.
        val distance = binding.cover.height - binding.lightingAnim.height
        // Each new bitmap restarts the sweep, so any previous animator is stopped rather than
        // stacked.
        lightingAnimator?.cancel()
        val animator = ObjectAnimator.ofFloat(binding.lightingAnim, "translationY", 0f, distance.toFloat())
        lightingAnimator = animator

        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.duration = 2000
        animator.start()
    }

    private fun startProcess() {
        lifecycleScope.launch {
            // With no template or no source file, the coroutine ends silently and the screen stays
            // as it is.
            val template = viewModel.templateFlow.value ?: return@launch
            val sourceFile = viewModel.sourceFileFlow.value ?: return@launch

            // Starts at 2 so that a LOADING update changes the bar only once its progress is above
            // this value.
            binding.progressBar.progress = 2
            GenerationReporter.reportStep(0, template.coverPreview ?: "")
            ProgressReporter.reportStep(1)

            val item = viewModel.ratioFlow.value
            val style = viewModel.genderFlow.value
            val negativePrompt = viewModel.skinFlow.value

            StageReporter.reportStage(0)

            // generate returns a nullable flow. When it is null, the collect below does nothing
            // and the screen waits.
            val flow = sdTaskViewModel.generate(
                sourceFile,
                template,
                item,
                style = style,
                negativePrompt = negativePrompt
            )

            // The same flow object is collected again each time the fragment returns to STARTED,
            // and VIP state is read anew at each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                var isVip = VipInfoManager.getInstance().isVip()
                flow?.collect {
                    when (it.status) {
                        Status.LOADING -> {
                            val value = it.data
                            if (value != null) {
                                // While queued, VIP users see the second tip once more than 5000
                                // ms have passed since createdAt. For example, createdAt 10000 and
                                // now 16000 give 6000 and so the second tip. The queue position is
                                // formatted into the line_up text.
                                if (value.status == SDTaskStatus.IN_QUEUE) {
                                    if (isVip) {
                                        val created = System.currentTimeMillis()
                                        binding.tips.text = if (created - value.createdAt > 5000) {
                                            getString(R.string.line_up_vip_tips2)
                                        } else {
                                            getString(R.string.line_up_vip_tips1)
                                        }
                                    } else {
                                        binding.tips.text = getString(R.string.line_up_tips1)
                                    }
                                    binding.progressText.text = getString(R.string.line_up).format(value.queuePosition)
                                } else {
                                    // Text and bar only move forward. A report of 40 after 45
                                    // leaves both as they are.
                                    if (value.progress > binding.progressBar.progress) {
                                        binding.progressText.text = getString(R.string.generating).format("${value.progress}%")
                                        binding.progressBar.progress = value.progress
                                    }

                                    if (isVip) {
                                        // The VIP tip switches at 50, because progress > 49.
                                        binding.tips.text = if (value.progress > 49) {
                                            getString(R.string.progress_vip_tips2)
                                        } else {
                                            getString(R.string.progress_vip_tips1)
                                        }
                                    } else {
                                        binding.tips.text = getString(R.string.progress_tips1)
                                    }
                                }
                            }
                        }

                        Status.SUCCESS -> {
                            // This report is made for any success. A success without imageUrls
                            // goes no further: no UI change and no navigation.
                            ProgressReporter.reportResult(2, it.data?.taskId)
                            it.data?.let { value ->
                                value.imageUrls?.let { list ->
                                    EventReporter.report("tpl_success", viewModel.reportCategory())

                                    val tpl = viewModel.templateFlow.value
                                    GenerationReporter.reportStep(1, tpl?.coverPreview ?: "")

                                    binding.progressText.text = getString(R.string.generating).format("100%")
                                    binding.progressBar.progress = 100
                                    StageReporter.reportStage(3)

                                    // Launched on lifecycleScope rather than in the repeat block.
                                    // The 200 ms delay lets the full bar show before results are
                                    // stored and navigation runs.
                                    lifecycleScope.launch {
                                        delay(200)
                                        // Failures while storing pictures or navigating are ignored
                                        runCatching {
                                            viewModel.setResultUrl(list.map { url ->
                                                SdTaskPicture(value.taskId, url = url)
                                            })
                                            findNavController().navigateIfActionExists(ToTemplateEditDirections.actionTemplateEditFragment())
                                        }
                                    }
                                }
                            }
                        }

                        Status.ERROR -> {
                            // Task errors report stage 2, whereas network errors report stage 1.
                            StageReporter.reportStage(2)
                            val tpl = viewModel.templateFlow.value
                            EventReporter.reportEvent("tpl_fail", viewModel.reportCategory(), tpl?.id)
                            // A fixed prefix plus the status code. When data or status is null,
                            // the string ends in "null".
                            val errCode = "错误码：" + it.data?.status?.code
                            GenerationReporter.reportResult(2, tpl?.coverPreview ?: "", errCode)

                            // Same retry-or-back pattern as the network dialog, under its own
                            // request and result keys.
                            GenerateFailedDialog.newInstance().also { dlg ->
                                dlg.showDialog(childFragmentManager, null)
                                dlg.setFragmentResultListener("generateFailedRequestKey") { _, bundle ->
                                    if (bundle.getBoolean("generateFailedResultKey")) {
                                        startProcess()
                                    } else {
                                        backToEditor()
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    // With a second editor activity on the stack, close this activity; otherwise pop back to the editor
    private fun backToEditor() {
        // Walks every activity and counts exact TemplateEditorActivity class matches. On the
        // second match the host activity of this fragment is finished, whichever editor that is.
        // With zero or one match, the loop falls through to the nav pop.
        var found = false
        for (candidate in ActivityUtils.getActivityList()) {
            if (candidate.javaClass == TemplateEditorActivity::class.java) {
                if (found) {
                    activity?.finish()
                    return
                }
                found = true
            }
        }

        findNavController().popBackStack()
    }

    private fun showExitDialog() {
        val dialog = AiProcessExitDialog.newInstance()
        // Confirm cancels the task before leaving. Dismissing with state loss allowed keeps the
        // dismiss from failing after state has been saved.
        dialog.setOnConfirm {
            sdTaskViewModel.cancel()
            dialog.dismissAllowingStateLoss()
            StageReporter.reportStage(4)
            findNavController().popBackStack()
        }
        dialog.setOnCancel {
            dialog.dismissAllowingStateLoss()
        }
        // Shown in the child fragment manager, so the dialog belongs to this fragment rather than
        // to the activity.
        dialog.showDialog(childFragmentManager, null)
    }
}
