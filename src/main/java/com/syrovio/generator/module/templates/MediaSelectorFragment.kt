/*
 * Lets the user pick a photo for a template from local folders or from the camera, and routes the
 * choice onward. initData asks for storage permission and then has the activity-scoped
 * MediaViewModel scan media. initListener turns each folder list into pager tabs. Click events
 * from the shared view model go through isJumpingToClip. For templateType 1 they then pass a VIP
 * or usage-limit check and a face check, after which the image is decoded into
 * TemplateEditorViewModel and the process screen opens. Other types go to the clip screen. Camera
 * events launch the camera, and the photo is copied to the album and its scanned path is sent
 * back.
 */
package com.syrovio.generator.module.templates

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.syrovio.generator.ArtApplication
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.report.ReportHelper
import com.syrovio.generator.base.utils.AppDirs
import com.syrovio.generator.base.utils.ImageFiles
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.widget.YoloTextView
import com.syrovio.generator.cache.GalleryCache
import com.syrovio.generator.cache.LaunchCache
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.module.media.viewmodel.MediaViewModel
import com.syrovio.generator.module.templates.adapter.MediaPageBean
import com.syrovio.generator.module.templates.adapter.MediaPagerAdapter
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.task.CheckPeopleGalleryTask
import com.syrovio.generator.util.BitmapUtils
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.util.UserLimits
import com.syrovio.generator.util.navigateIfActionExists
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.dialog.CameraPermissionDeniedDialog
import com.syrovio.generator.view.dialog.LimitUseDialog
import com.syrovio.generator.view.dialog.NoFaceDialog
import com.syrovio.generator.view.dialog.PermissionDeniedDialog
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayoutMediator
import com.bribeza.base.app.BaseApplication
import databinding.FragmentMediaSelectorBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 媒体选择Fragment
 * 负责加载和显示本地相册图片
 */
class MediaSelectorFragment : BaseFragment<FragmentMediaSelectorBinding>() {

    /**
     * Assigned in initView. The folder collector in initListener calls submitList on it, so it
     * must be assigned before the first folder list is collected.
     */
    private lateinit var adapter: MediaPagerAdapter
    
    // 与所在Activity共享的ViewModel实例
    private val templateViewModel: TemplateEditorViewModel by activityViewModels()
    /**
     * Shared with the activity's other fragments. This fragment collects its click events, camera
     * events and folder list, and asks it to scan and to create camera output files.
     */
    private val mediaViewModel: MediaViewModel by activityViewModels()
    
    /**
     * Set true in onLocalMediaSelected and reset only in onResume. While it is true, click events
     * are dropped, so repeated taps before the screen changes do not navigate twice.
     */
    private var isJumpingToClip = false // 是否已点击本地照片并跳转
    
    /**
     * Written just before the camera is launched and read in the result callback. It holds the
     * plain file path, not the URI given to the camera.
     */
    private var cameraPhotoPath: String? = null
    
    // 相机拍照启动器
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess) {
            // Only a successful capture is copied; on cancel the file at this path is left
            // untouched.
            cameraPhotoPath?.let { imagePath ->
                // Copy camera file to system album
                saveImgToSystemAlbum(imagePath, requireContext())
            }
        }
    }
    
    /**
     * Glide loads the thumbnail request at a quarter of the target size, e.g. 400 px becomes 100
     * px, shown until the full image arrives.
     */
    private val requestOptions: RequestOptions = RequestOptions().sizeMultiplier(0.25f)
        
        
    /**
     * 打开相机
     */
    private fun openCamera() {
        // The camera opens only after permission is granted; a denial shows the explanation dialog
        // instead.
        onCameraPermissionChecked {
            runCatching {
                val (outputUri, outputPath) = mediaViewModel.createPhotoUriAndPath()
                val path = outputUri.path
                // With a blank path nothing is launched and cameraPhotoPath keeps its old value.
                if (!path.isNullOrBlank()) {
                    // From API 24 a file URI cannot be passed to another app, so the file is
                    // wrapped by a FileProvider. The authority string must match the provider
                    // declared in the manifest, or getUriForFile throws and the failure branch
                    // runs.
                    val finalUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(requireContext(), "com.syrovio.generator.ai.moe.provider", File(path))
                    } else {
                        outputUri
                    }
                    cameraPhotoPath = outputPath
                    // Turned off right before control passes to the camera app. The failure branch
                    // below turns it back on.
                    ArtApplication.setForegroundCheckEnabled(false)
                    cameraLauncher.launch(finalUri)
                }
            }.onFailure { e ->
                e.printStackTrace()
                ArtApplication.setForegroundCheckEnabled(true)
            }
        }
    }

    /**
     * 检查相机权限并执行操作
     */
    private fun onCameraPermissionChecked(action: () -> Unit) {
        // 先检查相机权限
        if (!PermissionUtils.isGranted(android.Manifest.permission.CAMERA)) {
            // Each call that finds the permission missing starts a new request; on grant the same
            // action runs.
            PermissionUtils.permission(android.Manifest.permission.CAMERA)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        action()
                    }
                    
                    override fun onDenied() {
                        // 权限被拒绝，显示相机权限说明
                        showCameraPermissionDialog()
                    }
                })
                .request()
        } else {
            action()
        }
    }

    /**
     * 跳转剪切页面
     */
    private fun onLocalMediaSelected(media: LocalMedia) {
        // Returns silently if the fragment is no longer attached.
        val activity = activity ?: return
        
        isJumpingToClip = true
        
        // 上报点击选择本地照片事件
        val currentTemplate = templateViewModel.templateFlow.value
        // Both reports use the same event name and category; only the first carries the template
        // id, which is null when no template is loaded.
        ReportHelper.report("click_choose_pic", templateViewModel.reportCategory(), currentTemplate?.id)
        ReportHelper.reportEvent("click_choose_pic", templateViewModel.reportCategory())
        
        // 上报模板事件
        templateViewModel.templateFlow.value?.let { ActionReportHandler.onTemplateUse(it) }
        
        // The host activity must be TemplateEditorActivity, or this cast throws.
        val faceNumber = (activity as TemplateEditorActivity).templateType

        // For type 1 the image is decoded here with the current ratio. For every other type the
        // LocalMedia is handed to the clip screen.
        if (faceNumber == 1) {
            val originPath = media.originPath
            // 获取当前选择的比例并传递
            val currentRatio = templateViewModel.ratioFlow.value
            lifecycleScope.launch {
                jumpToPhotoClip(originPath, currentRatio)
            }
        } else {
            findNavController().navigateIfActionExists(TemplateDirections.actionPhotoClipFragment(media))
        }
    }
    
    /**
     * 显示相机权限被拒绝对话框
     */
    private fun showCameraPermissionDialog() {
        val dialog = CameraPermissionDeniedDialog.newInstance()
        // Failures while showing the dialog are swallowed, so the denial ends with nothing shown.
        runCatching {
            dialog.showDialog(childFragmentManager, null)
        }
    }

    private fun checkStoragePermission(
        action: () -> Unit
    ) {
        // True only if every listed permission is granted. An empty list counts as granted.
        val hasPermission = PermissionNames.storagePermissions.all { permission ->
            ContextCompat.checkSelfPermission(
                requireActivity(), permission
            ) == PackageManager.PERMISSION_GRANTED
        }
        // 没有权限时，检查是否应该显示权限说明
        val shouldShowRationale = PermissionNames.storagePermissions.all { permission ->
            shouldShowRequestPermissionRationale(permission)
        }
        // Granted access is checked first, so the rationale branch runs only while access is
        // missing.
        if (hasPermission) {
            action()
        } else if (shouldShowRationale) {
            // 之前拒绝了权限但没有勾选"不再询问"，显示权限功能说明
            showStoragePermissionDialog(action)
        } else {
            // 第一次申请或用户勾选了"不再询问"
            PermissionUtils
                .permission(*PermissionNames.storagePermissions)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        action()
                    }
                    
                    override fun onDenied() {
                        // 用户拒绝权限，显示权限说明
                        showStoragePermissionDialog(action)
                        // Reported with argument 2 after the explanation dialog is shown; initData
                        // reports 0 before the check starts.
                        ReportHelper.reportPermissionDialog(2)
                    }
                })
                .request()
        }
    }
    
    /**
     * 显示存储权限说明对话框
     */
    private fun showStoragePermissionDialog(action: () -> Unit) {
        // The dialog's grant callback reruns the same action, e.g. the media scan from initData.
        val dialog = PermissionDeniedDialog.newInstance(grantCallback = { action() })
        try {
            dialog.showDialog(childFragmentManager, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 处理点击本地媒体文件逻辑
     */
    private fun handleClickLocalMedia(media: LocalMedia) {
        // Only type 1 is gated. VIP users skip the limit. Non-VIP users who reached the limit see
        // the limit dialog, and dismissing it continues to the face check anyway.
        if ((requireActivity() as TemplateEditorActivity).templateType == 1) {
            if (VipInfoManager.getInstance().isVip()) {
                handleFaceLocalMedia(media)
            } else if (UserLimits.tpl2imgReached()) {
                val limitUseDialog = LimitUseDialog.newInstance("ad_scenes_tpl_limit_count")
                limitUseDialog.setDismissCallback {
                    handleFaceLocalMedia(media)
                }
                ReportHelper.report(
                    "show_frequency_limit_page",
                    templateViewModel.reportCategory()
                )
                limitUseDialog.showDialog(childFragmentManager, null)
            } else {
                handleFaceLocalMedia(media)
            }
        } else {
            onLocalMediaSelected(media)
        }
    }

    /**
     * Runs on the IO dispatcher. If the copy throws, the camera file is not deleted and no path is
     * sent.
     */
    private fun saveImgToSystemAlbum(path: String, context: Context) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The timestamp is appended straight to the directory string, giving
                // "<dir><millis>.jpg". The returned directory must therefore end with a separator.
                val albumPath = ImageFiles.getCameraDirectory(context) + "${System.currentTimeMillis()}.jpg"
                ImageFiles.copyFile(
                    path, albumPath
                )
                // The camera file is removed only after the copy returned.
                com.blankj.utilcode.util.FileUtils.delete(path)
                // The media scanner indexes the new album file, and its callback forwards the
                // scanned path to the shared view model.
                MediaScannerConnection.scanFile(
                    BaseApplication.appContext,
                    arrayOf(albumPath),
                    null
                ) { scannedPath, _ ->
                    mediaViewModel.sendPhotoPath(scannedPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 跳转到照片编辑确认页
     * @param path 照片路径
     * @param ratio 选择的比例原始数据
     */
    private suspend fun jumpToPhotoClip(path: String, ratio: RadioItem) {
        // 使用 BitmapUtils 解码图片
        val bitmapRef = withContext(Dispatchers.IO) {
            // Decoded on IO with the ratio's width and height.
            BitmapUtils.decodeWeakBitmap(
                path,
                ratio.w,
                ratio.h
            )
        }
        // The bitmap is held only through a weak reference. If it was collected or decoding
        // failed, this returns without navigating or updating state.
        val croppedBitmap = bitmapRef?.get() ?: return
        
        // 更新ViewModel中的数据
        templateViewModel.setSourceFile(File(path), croppedBitmap)
        // The selected ratio is replaced by the bitmap's real size, e.g. 720×960 gives the label
        // "720:960"; the label is not reduced.
        templateViewModel.setSelectedRatio(
            RadioItem(
                "${croppedBitmap.width}:${croppedBitmap.height}",
                croppedBitmap.width,
                croppedBitmap.height
            )
        )
        
        // 跳转到照片编辑确认页
        findNavController().navigateIfActionExists(TemplateDirections.actionTemplateProcessFragment())
    }

    /**
     * The face check decides between going on and asking. An error in the check goes on as if a
     * face was found, and the no-face dialog's retry also goes on with the same media.
     */
    private fun handleFaceLocalMedia(media: LocalMedia) {
        lifecycleScope.launch {
            // Each value the task emits is handled, so every emission can navigate or show a
            // dialog.
            CheckPeopleGalleryTask.postTask(media.originPath)
                .catch {
                    onLocalMediaSelected(media)
                }
                .collect { hasFace ->
                    if (hasFace) {
                        // 找到人脸，调用onLocalMediaSelected
                        onLocalMediaSelected(media)
                    } else {
                        // 没找到人脸，显示弹窗
                        val dialog = NoFaceDialog.create()
                        dialog.setRetryAction {
                            onLocalMediaSelected(media)
                        }
                        dialog.showDialog(childFragmentManager, null)
                    }
                }
        }
    }

    override fun initData() {
        // 监听点击的本地媒体
        lifecycleScope.launch {
            // Collected in lifecycleScope without repeatOnLifecycle, so clicks are handled for the
            // fragment's whole life, not only while started.
            mediaViewModel.clickMediaEvents.collect { media ->
                if (isJumpingToClip) return@collect
                handleClickLocalMedia(media)
            }
        }

        // 监听选择的模板数据变化，根据模板diffType控制单图或对比图显示
        lifecycleScope.launch {
            // Collection stops when the fragment leaves STARTED and restarts on return, reloading
            // the preview images each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                templateViewModel.templateFlow.collect { template ->
                    template?.let {
                        // Only the value "2" shows the split view with left and right images. Any
                        // other value shows the single view with the left image only.
                        if (it.diffImg.diffType == "2") {
                            binding.singleImage.visibility = View.GONE
                            binding.splitImage.visibility = View.VISIBLE
                            // Same URL loaded twice: the outer request at full size, the inner one
                            // as a quarter-size thumbnail.
                            GlideUtils.with(this@MediaSelectorFragment).load(it.diffImg.diffImgL)
                                .thumbnail(
                                    GlideUtils.with(this@MediaSelectorFragment).load(it.diffImg.diffImgL)
                                        .apply(requestOptions)
                                )
                                .into(binding.splitLeftImage)
                            GlideUtils.with(this@MediaSelectorFragment).load(it.diffImg.diffImgR)
                                .thumbnail(
                                    GlideUtils.with(this@MediaSelectorFragment).load(it.diffImg.diffImgR)
                                        .apply(requestOptions)
                                )
                                .into(binding.splitRightImage)
                        } else {
                            binding.singleImage.visibility = View.VISIBLE
                            binding.splitImage.visibility = View.GONE
                            GlideUtils.with(this@MediaSelectorFragment).load(it.diffImg.diffImgL)
                                .thumbnail(
                                    GlideUtils.with(this@MediaSelectorFragment).load(it.diffImg.diffImgL)
                                        .apply(requestOptions)
                                )
                                .into(binding.singleImage)
                        }
                    }
                }
            }
        }

        // 监听打开相机事件
        lifecycleScope.launch {
            // Each camera event runs the permission check and launch anew.
            mediaViewModel.getCameraEvents().collect {
                openCamera()
            }
        }

        // Set before the permission check, ahead of any scan it triggers.
        mediaViewModel.setMediaTypes(listOf(0))
        ReportHelper.reportPermissionDialog(0)
        // The scan starts only once storage access is granted, either at once or after a later
        // grant through the dialogs.
        checkStoragePermission {
            mediaViewModel.scanMedia()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 上报进入相册事件

        val currentTemplate = templateViewModel.templateFlow.value
        // If no template is loaded yet, the id sent is null.
        ReportHelper.report("show_album_page", templateViewModel.reportCategory(), currentTemplate?.id)
        ReportHelper.reportEvent("show_album_page", templateViewModel.reportCategory())
    }

    override fun onResume() {
        super.onResume()
        // Coming back to this screen re-enables clicks and clears the source file and gender left
        // by a previous selection.
        isJumpingToClip = false
        // 恢复状态
        templateViewModel.setSourceFile(null, null)
        templateViewModel.setGender(null)
    }

    override fun initListener() {
        binding.back.setOnClickListener {
            // Back closes the whole activity, not just this fragment.
            activity?.finish()
        }

        // 监听文件夹列表变化，更新画廊页签
        lifecycleScope.launch {
            // Each new folder list rebuilds all tabs in a fixed order: face, then material, then
            // one per folder.
            mediaViewModel.folders.collect { folders ->
                // 创建画廊页签列表
                val tabs = mutableListOf<MediaPageBean>()
                
                // 有人像缓存时添加人像页签
                if (GalleryCache.getPeopleIds().isNotEmpty()) {
                    tabs.add(MediaPageBean(getString(R.string.face_photo), isFacePhoto = true))
                }
                
                // 检查素材文件夹是否有数据，有添加素材
                val materialFiles = AppDirs.modelPictureDir().listFiles()
                if (materialFiles != null && materialFiles.isNotEmpty()) {
                    tabs.add(MediaPageBean(getString(R.string.material), isModelPicture = true))
                }
                
                // 添加相册文件夹
                folders.forEach { folder ->
                    tabs.add(MediaPageBean(folder.folderName))
                }
                
                // 更新画廊适配器
                adapter.submitList(tabs)
                
                // 设置ViewPager2的offscreenPageLimit，确保所有页面都被预加载
                if (tabs.isNotEmpty()) {
                    // Keeps every page alive. ViewPager2 rejects values below 1 except its default
                    // constant, hence the guard for an empty list.
                    binding.viewPager.offscreenPageLimit = tabs.size
                }
            }
        }
    }

    override fun initView() {
        // 返回按钮点击效果
        binding.back.scaleOnTouch()
        
        // 根据条件处理motionLayout的行为
        if (LaunchCache.isFirstLaunch()) {
            // 延迟1秒后播放过渡动画
            binding.viewPager.postDelayed({
                // On first launch the guide animation plays after one second and then switches
                // itself to the swipe transition. Otherwise the swipe transition is set at once.
                startGuideTransition(this)
            }, 1000L)
        } else {
            // 直接设置滑动过渡
            binding.root.setTransition(R.id.swipe_action)
        }
        
        val templateActivity = activity as? TemplateEditorActivity
        // When the activity carries no ratio, the first ratio in the list is selected; an empty
        // list leaves the selection unchanged.
        if (templateActivity?.radioItem == null) {
            templateViewModel.ratioListFlow.value.firstOrNull()?.let { templateViewModel.setSelectedRatio(it) }
        }

        // 初始化画廊页签适配器
        adapter = MediaPagerAdapter(this)

        // 绑定ViewPager2和适配器
        binding.viewPager.adapter = adapter
        
        // 绑定TabLayout和ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // 设置页签文本
            val page = adapter.getPages()[position]
            // The tab view is inflated without a parent and placed by TabLayout. The position
            // indexes the adapter's current page list.
            val tabView = LayoutInflater.from(binding.viewPager.context).inflate(R.layout.item_ai_gallery_tab, null, false)
            val tabName = tabView.findViewById<YoloTextView>(R.id.tabName)
            tabName.text = page.name
            tab.customView = tabView
        }.attach()
    }
    
    /**
     * 播放motionLayout过渡，完成后切换为滑动过渡
     */
    private fun startGuideTransition(fragment: MediaSelectorFragment) {
        // The animation is started before the listener is set. Once it completes, the listener
        // removes itself and installs the swipe transition.
        fragment.binding.root.transitionToEnd()
        fragment.binding.root.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                fragment.binding.root.setTransitionListener(null)
                fragment.binding.root.setTransition(R.id.swipe_action)
            }
        })
    }

    override fun createBinding(
        container: ViewGroup?
    ): FragmentMediaSelectorBinding {
        // attachToParent is false because the fragment manager adds the root view to the container
        // itself.
        val viewBinding = FragmentMediaSelectorBinding.inflate(layoutInflater, container, false)
        return viewBinding
    }
}
