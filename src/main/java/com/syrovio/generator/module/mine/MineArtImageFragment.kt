/*
 * Shows the user's exported items in a three-column grid, keeping only videos (type 2) or only
 * non-videos depending on the "isVideo" argument. The list comes from the activity-scoped
 * MineViewModel.exportedPictures. In video mode the shared SDTaskViewModelV2 task state is also
 * collected while the view is started: LOADING appends a generating placeholder, SUCCESS downloads
 * the first result URL, and ERROR clears the task. A finished download is saved to the gallery
 * through TemplateResultViewModel; a failed download or save records the remote URL in
 * ExportAiTemplateListLiveData instead. Tapping an item opens ImageDetails, downloading it first
 * when it has no exportUri.
 */
package com.syrovio.generator.module.mine

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.common.EventBus
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.common.viewmodel.SDTaskViewModelV2
import com.syrovio.generator.data.model.ExportAiTemplateListLiveData
import com.syrovio.generator.data.model.ExportedPicture
import com.syrovio.generator.module.mine.viewmodel.MineViewModel
import com.syrovio.generator.module.templates.bean.SdTaskProgress
import com.syrovio.generator.module.templates.viewmodel.TemplateResultViewModel
import com.syrovio.generator.util.DownloadFileManager
import com.syrovio.generator.util.DownloadInfo
import com.syrovio.generator.util.MediaPaths
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.blankj.utilcode.util.PermissionUtils
import com.bribeza.base.app.BaseApplication
import databinding.MineArtImageBinding
import event.ShowAiArtEvent
import event.ShowTemplatesEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineArtImageFragment : BaseFragment<MineArtImageBinding>() {

    /**
     * Activity-scoped, so the generation task seen here is the same instance the other screens of
     * the activity start, read and clear.
     */
    private val sdTaskViewModel by activityViewModels<SDTaskViewModelV2>()
    private val templateResultViewModel by activityViewModels<TemplateResultViewModel>()
    private val mineViewModel by activityViewModels<MineViewModel>()

    /** The SUCCESS state whose video download has already been started. */
    private var handledSuccess: Resource<SdTaskProgress>? = null

    /**
     * Read once from the bundle built by newInstance; a fragment created without arguments behaves
     * as the picture tab.
     */
    private val isVideo by lazy {
        arguments?.getBoolean("isVideo", false) ?: false
    }

    /** 列表适配器 */
    private val mineItemAdapter by lazy { MineItemAdapter() }

    override fun createBinding(viewGroup: ViewGroup?) = MineArtImageBinding.inflate(layoutInflater, viewGroup, false)

    override fun initView() {
        // Three columns with 7.5dp spacing, converted to pixels for the current screen density.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 7.5.dpToPx(), 7.5.dpToPx()))
        mineItemAdapter.setOnItemClickListener(object : MineItemAdapter.OnItemClickListener {
            override fun onItemClick(itemBean: ExportedPicture, position: Int) {
                itemClick(itemBean)
            }
        })
        binding.recyclerView.adapter = mineItemAdapter

        binding.emptyImage.setImageResource(if (isVideo) R.drawable.neo_img_video_noyet else R.drawable.neo_img_noyet)
        binding.emptyText.setText(if (isVideo) R.string.mine_export_video_empty else R.string.mine_export_picture_empty)
    }

    override fun initData() {

    }

    override fun initListener() {
        lifecycleScope.launch {
            // Bound to viewLifecycleOwner, so each change to the exported list redraws the grid
            // until the view is destroyed.
            mineViewModel.exportedPictures.observe(viewLifecycleOwner) { updateList(it) }
        }

        binding.createButton.setOnClickListener {
            if (isVideo) {
                EventBus.postEvent(ShowTemplatesEvent())
            } else {
                EventBus.postEvent(ShowAiArtEvent())
            }
        }

        // Picture tabs never watch the task, so they never show a placeholder or start a download.
        if (isVideo) {
            // 监听视频生成状态
            viewLifecycleOwner.lifecycleScope.launch {
                // Only while started: under the video editor Home is stopped, so the process screen reads a
                // task's error and resets the task itself, before this page's clearTask below could hide it.
                sdTaskViewModel.observeTaskState().flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { handleStatus(it) }
            }
        }
    }

    /** 根据类型过滤 [isVideo] 是否视频类型 */
    private fun List<ExportedPicture>?.ofType(isVideo: Boolean) = orEmpty()
        .filter {
            // Type 2 marks a video; an item of type 1 lands only in the picture tab, and one of
            // type 2 lands only in the video tab.
            if (isVideo) it.type == 2 else it.type != 2
        }

    /** 显示列表 */
    private fun showList(list: List<ExportedPicture>) {
        binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        mineItemAdapter.setPictures(list)
    }

    /** 更新列表 */
    private fun updateList(list: List<ExportedPicture>?) {
        // A null list leaves the grid as it is.
        if (list == null) return
        if (isVideo) {
            // The task state is read synchronously, so a list refresh during generation keeps the
            // placeholder; for example, 3 saved videos plus taskId "abc" give 4 cells, with the
            // placeholder last.
            val resource = sdTaskViewModel.observeTaskState().value
            val taskId = resource?.data?.taskId
            if (!taskId.isNullOrBlank()) {
                // 正在生成中
                showList(
                    mineViewModel.exportedPictures.value.ofType(true) + // 过滤视频
                            ExportedPicture(
                                taskId, isGenerating = true
                            )
                )
            } else {
                // 没有生成中的任务
                showList(mineViewModel.exportedPictures.value.ofType(true))
            }
        } else {
            showList(list.ofType(false)) // 过滤图片
        }
    }

    /** 处理状态 [resource] 状态 */
    private fun handleStatus(resource: Resource<SdTaskProgress>?) {
        // A null resource takes the null branch and shows the plain filtered list; statuses other
        // than the three listed change nothing.
        when (resource?.status) {
            Status.LOADING -> {
                // 任务正在执行中
                // 显示正在生成视频点位图
                val taskId = resource?.data?.taskId
                // With a blank taskId the grid is not touched.
                if (!taskId.isNullOrBlank()) {
                    showList(
                        mineViewModel.exportedPictures.value.ofType(isVideo) +
                                ExportedPicture(
                                    taskId, isGenerating = true
                                )
                    )
                }
            }

            Status.SUCCESS -> {
                // The identity check stops a second download when the same state object is
                // delivered again, as happens when collection restarts after the page is started
                // again; a new object with equal content is still handled.
                if (resource === handledSuccess) return
                handledSuccess = resource
                // Refreshes the user's benefits with the server; the empty callback ignores the
                // result.
                UserManager.syncUserBenefitWithServer {}

                val videoUrlList =
                    resource?.data?.urls
                // With no URLs the task is left uncleared, and because handledSuccess is already
                // set, later deliveries of this object are skipped.
                if (videoUrlList.isNullOrEmpty()) return

                val videoUrl = videoUrlList.first() // 只取第一个
                val videoName = MediaPaths.buildFileName("VIDEO", "mp4")
                // The file goes to app-private storage first; it is copied into the gallery only
                // when the download reaches 100 percent.
                val outFile = File(BaseApplication.appContext.filesDir, videoName)
                DownloadFileManager.downloadFile(videoUrl, outFile.path)
                // Uses the fragment's scope rather than the view's, so the download keeps being
                // followed if the view is destroyed while the fragment lives.
                lifecycleScope.launch {
                    DownloadFileManager.getDownloadInfoFlow(videoUrl)
                        .collect { downloadInfo ->
                            // 回主线程处理数据
                            withContext(Dispatchers.Main) {
                                onVideoDownloaded(downloadInfo, videoUrl, outFile)
                            }
                        }
                }
            }

            Status.ERROR -> {
                showList(mineViewModel.exportedPictures.value.ofType(isVideo))
                // The list is shown without the placeholder before the task is cleared.
                sdTaskViewModel.clearTask()
            }

            null -> {
                showList(mineViewModel.exportedPictures.value.ofType(isVideo))
            }

            else -> Unit
        }
    }

    /**
     * Below Android 11 the result depends on the storage permissions; from Android 11 on it is
     * always true. The value is passed to saveVideoToGallery.
     */
    private fun storagePermissionGranted(): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            PermissionUtils.isGranted(*PermissionNames.storagePermissions)
        } else {
            true
        }

    /** 下载视频返回结果 */
    private suspend fun onVideoDownloaded(
        info: DownloadInfo,
        videoUrl: String,
        outFile: File
    ) {
        val error = info.exception
        val progress = info.percent
        // A failed download is kept as a type 2 record with only a URL; it later shows in the
        // video tab without an exportUri, so tapping it goes through downloadAndOpen again.
        if (error != null) {
            // 错误直接添加到导出管理器中
            withContext(Dispatchers.Main) {
                ExportAiTemplateListLiveData.addExportTemplate(
                    ExportedPicture(
                        url = videoUrl, type = 2
                    )
                )
                sdTaskViewModel.clearTask()
            }
            return
        }
        // Progress updates below 100 are ignored; for example, 40 returns here and only 100 or
        // more goes on to the save.
        if (progress < 100) {
            // 中间过程，正在下载中
            return
        }

        // 视频下载完毕
        val isGranted = storagePermissionGranted()
        val filePath = templateResultViewModel.saveVideoToGallery(isGranted, outFile)
        // A null path means the gallery save failed, so the same URL-only record is added as on a
        // download error.
        if (filePath == null) {
            withContext(Dispatchers.Main) {
                ExportAiTemplateListLiveData.addExportTemplate(
                    ExportedPicture(
                        url = videoUrl, type = 2
                    )
                )
            }
        }
        // Clears the task whether or not the save succeeded, which ends the placeholder.
        sdTaskViewModel.clearTask()
    }

    /** 点击图片 */
    private fun itemClick(
        itemBean: ExportedPicture
    ) {
        // Items with an exportUri open directly; items with only a url are downloaded and saved
        // first, and items with neither do nothing.
        if (itemBean.exportUri.isNullOrBlank()) {
            val imgUrl = itemBean.url
            if (imgUrl != null) {
                lifecycleScope.launch {
                    downloadAndOpen(imgUrl, itemBean)
                }
            }
        } else {
            startActivity(
                Intent(activity, ImageDetails::class.java)
                    .putExtra("url", itemBean.exportUri)
                    .putExtra("type", itemBean.type)
            )
        }
    }

    private suspend fun downloadAndOpen(
        videoUrl: String,
        item: ExportedPicture
    ) {
        val videoName = MediaPaths.buildFileName("VIDEO", "mp4")
        val outFile = File(BaseApplication.appContext.filesDir, videoName)
        DownloadFileManager.downloadFile(videoUrl, outFile.path)

        (activity as? BaseActivity<*>)?.showLoading(false)

        // Suspends until the download flow completes, handling each progress update on the main
        // thread.
        DownloadFileManager.getDownloadInfoFlow(videoUrl).collect { it ->
            // 回主线程处理数据
            withContext(Dispatchers.Main) {
                onItemVideoDownloaded(it, videoUrl, outFile, item)
            }
        }
    }

    /** 下载视频返回结果 */
    private suspend fun onItemVideoDownloaded(
        info: DownloadInfo,
        videoUrl: String,
        outFile: File,
        item: ExportedPicture
    ) {
        val error = info.exception
        val progress = info.percent
        // On a download error only the loading indicator is hidden; nothing is opened and the
        // record is kept.
        if (error != null) {
            (activity as? BaseActivity<*>)?.hideLoading()
            return
        }
        if (progress < 100) {
            // 中间过程，正在下载中
            return
        }

        // 视频下载完毕
        val isGranted = storagePermissionGranted()

        val filePath = templateResultViewModel.saveVideoToGallery(isGranted, outFile)
        (activity as? BaseActivity<*>)?.hideLoading()

        // On success the URL-only record is removed, so the saved copy takes its place, and the
        // detail screen gets a file Uri of the saved path. If the save fails, the record stays and
        // nothing opens.
        if (filePath != null) {
            ExportAiTemplateListLiveData.removeByUrl(videoUrl)
            withContext(Dispatchers.Main) {
                startActivity(
                    Intent(activity, ImageDetails::class.java)
                        .putExtra("url", Uri.fromFile(File(filePath)).toString())
                        .putExtra("type", item.type)
                )
            }
        }
    }

    companion object {

        /**
         * @isVideo 是否视频类型
         */
        fun newInstance(isVideo: Boolean) = MineArtImageFragment().apply {
            // Stored under the same key that the lazy isVideo reads.
            arguments = bundleOf("isVideo" to isVideo)
        }
    }
}
