/*
 * Takes the task's result and template from the activity-shared editor view model, and hands the
 * first result url and the template's tag and id to its own result view model. It then collects
 * that model's video file and template list while started, filling the video view and the
 * more-style list. The video starts only once the player is prepared. Saving and feedback act on
 * the already downloaded file.
 */
package com.syrovio.generator.module.video_template

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.module.templates.adapter.TemplateAdapter
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.module.templates.viewmodel.TemplateResultViewModel
import com.syrovio.generator.util.PermissionNames
import com.blankj.utilcode.util.PermissionUtils
import databinding.FragmentVideoTemplateResultBinding
import kotlinx.coroutines.launch

/**
 * The video template's result: downloads the task's video, plays it, saves it to Movies and My
 * works, takes a like or dislike, and offers more templates of the same category.
 */
class VideoTemplateResultFragment : BaseFragment<FragmentVideoTemplateResultBinding>() {
    /**
     * Activity-scoped, so it carries the results, template and module that earlier screens of the
     * same activity put there.
     */
    private val templateEditorViewModel by activityViewModels<TemplateEditorViewModel>()
    /**
     * Scoped to this fragment; it holds the downloaded video file and the category templates.
     */
    private val resultViewModel by viewModels<TemplateResultViewModel>()
    private val moreStyleAdapter by lazy { TemplateAdapter() }

    override fun createBinding(container: ViewGroup?): FragmentVideoTemplateResultBinding =
        FragmentVideoTemplateResultBinding.inflate(layoutInflater, container, false)

    override fun initView() {
        binding.moreStyleRecyclerView.adapter = moreStyleAdapter
        // The loading view is hidden only here, so it stays up until the downloaded file can play.
        binding.videoView.setOnPreparedListener { player ->
            player.isLooping = true
            binding.loading.visibility = View.GONE
            binding.videoView.start()
        }
    }

    /**
     * With an empty result list nothing is downloaded and the loading view never goes away.
     */
    override fun initData() {
        // The task's video is the first (and only) picture of the result list.
        templateEditorViewModel.resultUrlsFlow.value.firstOrNull()?.let {
            resultViewModel.downloadVideo(it.url)
        }
        templateEditorViewModel.templateFlow.value?.let {
            resultViewModel.fetchTemplateCategoryListV2(it.tagId, it.id)
        }
        lifecycleScope.launch {
            // Collection stops when the screen stops and restarts on start, so the current value
            // is delivered again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null file means the download has not finished; setVideoPath leads to the
                // prepared listener above, which starts playback.
                resultViewModel.videoFile.collect { file ->
                    file?.let { binding.videoView.setVideoPath(it.absolutePath) }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                resultViewModel.templateFlow.collect { moreStyleAdapter.submitTemplates(it) }
            }
        }
    }

    override fun initListener() {
        binding.back.setOnClickListener { activity?.finish() }
        binding.playController.setOnClickListener {
            if (binding.videoView.isPlaying) binding.videoView.pause() else binding.videoView.start()
        }
        // Opens the editor again for the same template and module, then finishes; with no template
        // it only finishes.
        binding.change.setOnClickListener {
            templateEditorViewModel.templateFlow.value?.let {
                VideoTemplateEditorActivity.start(requireContext(), templateEditorViewModel.moduleFlow.value, it)
            }
            activity?.finish()
        }
        binding.save.setOnClickListener { saveVideo() }
        // Like and dislike do the same thing: hide the buttons and show one toast, sending
        // nothing.
        binding.like.setOnClickListener { onFeedback() }
        binding.dislike.setOnClickListener { onFeedback() }
        moreStyleAdapter.setOnTemplateClickListener {
            VideoTemplateEditorActivity.start(requireContext(), templateEditorViewModel.moduleFlow.value, it)
        }
    }

    private fun onFeedback() {
        binding.feedbackGroup.visibility = View.GONE
        Toast.makeText(requireContext(), R.string.sd_feedback_like_toast, Toast.LENGTH_SHORT).show()
    }

    private fun saveVideo() {
        // Before the download finishes the tap does nothing.
        val file = resultViewModel.videoFile.value ?: return
        lifecycleScope.launch {
            // From API 30 MediaStore takes the video without a storage permission.
            val permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                PermissionUtils.isGranted(*PermissionNames.storagePermissions)
            // A null result means the save failed. Below API 30, without the storage grant, false
            // is passed in.
            val saved = resultViewModel.saveVideoToGallery(permission, file)
            Toast.makeText(
                requireContext(),
                if (saved != null) R.string.save_success else R.string.video_save_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
