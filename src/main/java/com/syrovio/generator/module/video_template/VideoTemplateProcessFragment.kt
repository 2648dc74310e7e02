/*
 * Runs one video-template generation task and shows its progress until it succeeds or fails. On
 * start it copies the chosen template and ratio from the activity-wide editor ViewModel into the
 * task ViewModel, submits the task when both a template and a cover file exist, and then follows
 * the task status while the screen is visible. Queue position or percentage is shown during
 * loading. On success the result pictures are stored back in the editor ViewModel before moving to
 * the result screen. On error it reports, navigates up and resets the task; leaving by back or the
 * back button goes through a confirmation that cancels the task.
 */
package com.syrovio.generator.module.video_template

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.report.GenerationReporter
import com.syrovio.generator.base.report.ProgressReporter
import com.syrovio.generator.base.report.StageReporter
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.utils.fadeIn
import com.syrovio.generator.base.utils.setInteractive
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.viewmodel.SDTaskViewModelV2
import com.syrovio.generator.data.model.SdTaskPicture
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.templates.bean.SDTaskStatus
import com.syrovio.generator.module.templates.createdAt
import com.syrovio.generator.module.templates.imageUrls
import com.syrovio.generator.module.templates.queuePosition
import com.syrovio.generator.module.templates.setOnCancel
import com.syrovio.generator.module.templates.setOnConfirm
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.util.CustomToast
import com.syrovio.generator.util.navigateIfActionExists
import com.syrovio.generator.util.showFragmentToast
import com.syrovio.generator.view.dialog.AiProcessExitDialog
import com.syrovio.generator.view.dialog.VideoBackgroundProcessDialog
import com.blankj.utilcode.util.ActivityUtils
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import com.syrovio.generator.module.templates.show
import kotlinx.coroutines.launch
import valderel.VideoTemplateProcessBinding

class VideoTemplateProcessFragment : BaseFragment<VideoTemplateProcessBinding>() {
    /**
     * Scoped to the activity, so the editor screens before this one and the result screen after it
     * share this instance; the pictures set on success are handed over through it.
     */
    private val templateEditorViewModel by activityViewModels<TemplateEditorViewModel>()

    // 优先共享 HomeActivity 的 ViewModel，找不到时退回本 Fragment
    private val sdTaskViewModel by viewModels<SDTaskViewModelV2>(ownerProducer = {
        (ActivityUtils.getActivityList().firstOrNull {
            it.javaClass.name == HomeActivity::class.qualifiedName
        } as? ComponentActivity) ?: this
    })

    /**
     * Created on first use and reused: one full turn every 3000 ms around the view's centre (pivot
     * 0.5, 0.5 of its own size), linear and repeating until cancelled.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 3000L
        }
    }

    private fun showLoading() {
        binding.loading.show()
        binding.loading.startAnimation(rotateAnimation)
    }

    /**
     * Cancels and clears the shared animation as well as hiding the view, so a later showLoading
     * starts it again from a clean state.
     */
    private fun hideLoading() {
        binding.loading.hide()
        rotateAnimation.cancel()
        binding.loading.clearAnimation()
    }

    /**
     * Confirming cancels the task, closes the dialog and leaves the screen; cancelling only closes
     * the dialog, and the task keeps running.
     */
    private fun showExitDialog() {
        val dialog = AiProcessExitDialog.newInstance()
        dialog.setOnConfirm {
            sdTaskViewModel.cancelTask()
            dialog.dismissAllowingStateLoss()
            findNavController().navigateUp()
        }
        dialog.setOnCancel {
            dialog.dismissAllowingStateLoss()
        }
        dialog.show(childFragmentManager, null)
    }

    override fun createBinding(container: ViewGroup?): VideoTemplateProcessBinding {
        return VideoTemplateProcessBinding.inflate(
            layoutInflater, container, false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set as soon as the fragment is created, before any task is submitted or observed in
        // initData.
        sdTaskViewModel.setAutoResume(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabled from the start, so system back always goes through the exit dialog; tied to the
        // view lifecycle, so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            })
    }

    override fun initListener() {
        binding.back.setOnClickListener {
            showExitDialog()
        }
    }

    override fun initView() {
        binding.back.fadeIn()
        binding.back.setInteractive(true)
        binding.dialogButton.setOnClickListener {
            val dialog = VideoBackgroundProcessDialog.newInstance()
            dialog.show(childFragmentManager, null)
            // Only a true "result" opens HomeActivity; a missing key reads as false and does
            // nothing.
            dialog.setFragmentResultListener("videoBackgroundProcessKey") { _, data ->
                val result = data.getBoolean("result")
                if (result) {
                    val intent =
                        Intent(requireContext(), HomeActivity::class.java)
                    startActivity(intent)
                }
            }
        }
        // The spinner is started here and this file never calls hideLoading, so it keeps turning
        // while the screen is shown.
        showLoading()
    }

    override fun initData() {
        // 将当前模板和比例同步到任务 ViewModel
        sdTaskViewModel.setTemplate(templateEditorViewModel.aiTemplate.value)
        sdTaskViewModel.setRadio(templateEditorViewModel.selectedRadio.value)
        // 把任务 ViewModel 推送的地址写回编辑器 ViewModel
        lifecycleScope.launch {
            sdTaskViewModel.coverUrlFlow.collect {
                templateEditorViewModel.updateCoverUrl(it)
            }
        }
        // 提交任务
        lifecycleScope.launch {
            val template = templateEditorViewModel.aiTemplate.value
            val coverFile = templateEditorViewModel.coverFile.value
            // With either value null nothing is submitted and no reporter is called, so no status
            // updates come from this fragment's own submission.
            if (template != null && coverFile != null) {
                val coverUrl = templateEditorViewModel.aiTemplate.value?.coverPreview
                GenerationReporter.begin(
                    0,
                    coverUrl.orEmpty()
                )
                ProgressReporter.mark(1)
                val radio = templateEditorViewModel.selectedRadio.value
                val prompt = templateEditorViewModel.genderFlow.value
                val negativePrompt = templateEditorViewModel.skinFlow.value
                StageReporter.step(0)
                sdTaskViewModel.submitTask(
                    coverFile,
                    template,
                    radio,
                    prompt,
                    negativePrompt
                )
            }
        }
        // 页面可见时监听任务状态
        lifecycleScope.launch {
            // Collection runs only between start and stop and restarts on each return to the
            // foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sdTaskViewModel.taskStatus.collect { value ->
                    val resource = value ?: return@collect
                    when (resource.status) {
                        Status.LOADING -> {
                            resource.data?.let { taskInfo ->
                                System.currentTimeMillis()
                                // While queued the text shows the queue position and the bar is
                                // left alone.
                                if (taskInfo.status == SDTaskStatus.IN_QUEUE) {
                                    binding.progressText.text = String.format(
                                        getString(R.string.line_up),
                                        taskInfo.queuePosition
                                    )
                                } else {
                                    // The bar only moves forward: at 40, an update of 35 is
                                    // ignored and one of 55 sets both text and bar to 55.
                                    if (taskInfo.progress > binding.progressBar.progress) {
                                        binding.progressText.text = String.format(
                                            getString(
                                                R.string.generating
                                            ), "${taskInfo.progress}%"
                                        )
                                        binding.progressBar.progress = taskInfo.progress
                                    }

                                }
                            }
                        }

                        Status.SUCCESS -> {
                            // Reported on every success, even when no picture URLs follow.
                            ProgressReporter.report(2, resource.data?.taskId)
                            resource.data?.let { taskInfo ->
                                taskInfo.imageUrls?.let { urls ->
                                    EventReporter.record(
                                        "tpl_success",
                                        "video_tpl"
                                    )
                                    val coverUrl = templateEditorViewModel.aiTemplate.value?.coverPreview
                                    GenerationReporter.begin(
                                        1,
                                        coverUrl.orEmpty()
                                    )
                                    binding.progressText.text = String.format(
                                        getString(R.string.generating),
                                        "100%"
                                    )
                                    // Forced to 100 since the last loading update may have stopped
                                    // short of it.
                                    binding.progressBar.progress = 100
                                    StageReporter.step(3)
                                    // Any exception from building the pictures or navigating is
                                    // caught and dropped, so a failure here leaves the user on
                                    // this screen.
                                    runCatching {
                                        val data = urls.map { imageUrl ->
                                            SdTaskPicture(
                                                taskInfo.taskId,
                                                taskInfo.createdAt,
                                                imageUrl
                                            )
                                        }
                                        // Stored before navigating so the result screen finds the
                                        // pictures in the shared editor ViewModel.
                                        templateEditorViewModel.setPictures(data)
                                        findNavController().navigateIfActionExists(
                                            VideoTemplateResultDirections.toVideoTemplateResultFragment()
                                        )
                                    }
                                }
                            }
                        }

                        // Branches on the exact message text, so only those two literal strings
                        // get their own handling; any other or null message falls to the else
                        // branch.
                        Status.ERROR -> {
                            val errorMsg = resource.message
                            when (errorMsg) {
                                "图片上传失败" -> {
                                    // This branch and the else branch send a GenerationReporter
                                    // report; the second literal-message branch does not.
                                    StageReporter.step(1)
                                    CustomToast(requireContext(), 3).show(R.string.network_error)
                                    val template = templateEditorViewModel.aiTemplate.value
                                    EventReporter.track("tpl_fail", "video_tpl", template?.id)
                                    findNavController().navigateUp()
                                    GenerationReporter.report(
                                        2,
                                        template?.coverPreview.orEmpty(),
                                        errorMsg.orEmpty()
                                    )
                                }

                                "创建SD任务失败" -> {
                                    CustomToast(requireContext(), 3).show(R.string.server_error)
                                    val template = templateEditorViewModel.aiTemplate.value
                                    EventReporter.track("tpl_fail", "video_tpl", template?.id)
                                    findNavController().navigateUp()
                                }

                                else -> {
                                    // Navigates up before showing the message, and skips the toast
                                    // for a null or blank message.
                                    StageReporter.step(2)
                                    findNavController().navigateUp()
                                    if (!errorMsg.isNullOrBlank()) {
                                        showFragmentToast(errorMsg)
                                    }
                                    val template = templateEditorViewModel.aiTemplate.value
                                    EventReporter.track("tpl_fail", "video_tpl", template?.id)
                                    // When the task data or its status is missing, the
                                    // interpolated code reads as the text "null".
                                    GenerationReporter.report(
                                        2,
                                        template?.coverPreview.orEmpty(),
                                        "错误码：${resource.data?.status?.code}"
                                    )
                                }
                            }
                            // Runs after every error branch, after navigation has already been
                            // requested.
                            sdTaskViewModel.resetTask()
                        }
                    }
                }
            }
        }
    }
}
