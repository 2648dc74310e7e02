/*
 * Lets the user pick a photo for a video template, shown as tabs in a pager, or take one with the
 * camera. Both view models are shared at activity scope: MediaViewModel supplies folder lists,
 * click events and camera requests, and TemplateEditorViewModel supplies the current template for
 * reporting. initData subscribes to clicks and camera events, then checks storage permission
 * before scanning media. initListener rebuilds the tabs each time folders emit. A captured photo
 * is copied into the camera directory, media-scanned and handed back to MediaViewModel.
 */
package com.syrovio.generator.module.video_template

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syrovio.generator.ArtApplication
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.report.ReportHelper
import com.syrovio.generator.base.utils.AppDirs
import com.syrovio.generator.base.utils.ImageFiles
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.widget.YoloTextView
import com.syrovio.generator.cache.AppDataCache
import com.syrovio.generator.cache.GalleryCache
import com.syrovio.generator.module.media.viewmodel.MediaViewModel
import com.syrovio.generator.module.templates.adapter.MediaPageBean
import com.syrovio.generator.module.templates.adapter.MediaPagerAdapter
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.util.navigateIfActionExists
import com.syrovio.generator.view.dialog.CameraPermissionDeniedDialog
import com.syrovio.generator.view.dialog.PermissionDeniedDialog
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.FileUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.bribeza.base.app.BaseApplication
import databinding.FragmentVideoMediaSelectorBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class VideoMediaSelectorFragment : BaseFragment<FragmentVideoMediaSelectorBinding>() {
    
    private val mediaViewModel: MediaViewModel by activityViewModels()
    
    private val templateEditorViewModel: TemplateEditorViewModel by activityViewModels()

    private lateinit var adapter: MediaPagerAdapter
    
    // Ignores further picks until the fragment is resumed again
    private var isPicking = false
    
    /**
     * Set by openCamera just before launching the camera and read in the launcher callback, so it
     * holds the file the camera was told to write.
     */
    private var pendingSavePath: String? = null
    
    /**
     * Kept as a property initializer because the Activity Result API requires registration before
     * the fragment reaches STARTED. A cancelled or failed capture leaves the pending file where it
     * is.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            pendingSavePath?.let { path ->
                saveImgToSystemAlbum(path, requireContext())
            }
        }
    }

    
    /**
     * Both checks use all, so one missing permission makes hasPermission false. The rationale
     * dialog is shown only when every permission reports a rationale. Otherwise PermissionUtils
     * requests access. On denial the success callback is passed to PermissionDeniedDialog and the
     * denial is reported with 2, after initData reported 0.
     */
    private fun checkStoragePermission(onPermissionGranted: () -> Unit) {
        val permissions = PermissionNames.storagePermissions
        val hasPermission = permissions.all {
            ContextCompat.checkSelfPermission(requireActivity(), it) == PackageManager.PERMISSION_GRANTED
        }
        val shouldShowRequestPermissionRationale = permissions.all {
            shouldShowRequestPermissionRationale(it)
        }
        when {
            hasPermission -> {
                onPermissionGranted()
            }
            shouldShowRequestPermissionRationale -> {
                showStoragePermissionDialog(onPermissionGranted)
            }
            else -> {
                PermissionUtils.permission(*permissions)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            onPermissionGranted()
                        }

                        override fun onDenied() {
                            showStoragePermissionDialog(onPermissionGranted)
                            ReportHelper.reportPermissionDialog(2)
                        }
                    }).request()
            }
        }
    }
    
    
    /**
     * Calls back straight away when CAMERA is already granted. Otherwise it asks first, and a
     * denial shows CameraPermissionDeniedDialog. Any error from showing that dialog is dropped by
     * runCatching.
     */
    private fun checkCameraPermission(onPermissionGranted: () -> Unit) {
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            PermissionUtils.permission(Manifest.permission.CAMERA)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        onPermissionGranted()
                    }
                    
                    override fun onDenied() {
                        val dialog = CameraPermissionDeniedDialog.newInstance()
                        runCatching {
                            dialog.showDialog(childFragmentManager, null)
                        }
                    }
                }).request()
        } else {
            onPermissionGranted()
        }
    }
    
    
    /**
     * The dialog gets the caller's callback. A failure to show it is only printed, so the
     * permission flow ends without a dialog.
     */
    private fun showStoragePermissionDialog(block: () -> Unit) {
        val dialog = PermissionDeniedDialog.newInstance { block() }
        try {
            dialog.showDialog(childFragmentManager, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    
    
    /**
     * createPhotoUriAndPath yields a URI and a save path. If the URI's path is null or blank,
     * nothing is launched. The foreground check is switched off before launch, and onFailure
     * switches it back on if anything in the block throws, including the launch itself.
     */
    private fun openCamera() {
        checkCameraPermission {
            runCatching {
                val (imgUri, savePath) = mediaViewModel.createPhotoUriAndPath()
                (imgUri.path ?: "").takeIf { it.isNotBlank() }?.let {
                    // From API 24, file URIs passed to another app cause a
                    // FileUriExposedException, so the file is wrapped in a content URI from this
                    // FileProvider authority.
                    val cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(requireContext(), "com.syrovio.generator.ai.moe.provider", File(it))
                    } else {
                        imgUri
                    }
                    pendingSavePath = savePath
                    ArtApplication.setForegroundCheckEnabled(false)
                    takePictureLauncher.launch(cameraUri)
                }
            }.onFailure { e ->
                e.printStackTrace()
                ArtApplication.setForegroundCheckEnabled(true)
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The new name is a millisecond timestamp plus ".jpg", appended
     * directly to the directory string. Once the copy succeeds the original is deleted. The scan
     * callback returns the scanned path to MediaViewModel. Any exception is printed, and the later
     * steps are skipped.
     */
    private fun saveImgToSystemAlbum(path: String, context: Context) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val saveDir = ImageFiles.getCameraDirectory(context)
                val newImgPath = saveDir + System.currentTimeMillis() + ".jpg"
                ImageFiles.copyFile(path, newImgPath)
                FileUtils.delete(path)
                MediaScannerConnection
                    .scanFile(BaseApplication.appContext, arrayOf(newImgPath), null) { filePath, _ ->
                        mediaViewModel.sendPhotoPath(filePath)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun createBinding(container: ViewGroup?): FragmentVideoMediaSelectorBinding =
        FragmentVideoMediaSelectorBinding.inflate(layoutInflater, container, false)

    override fun initView() {
        binding.back.scaleOnTouch()

        adapter = MediaPagerAdapter(this)
        binding.viewPager.adapter = adapter

        // Each tab gets a custom view whose label is the name of the page at the same position in
        // the adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val item = adapter.getPages()[position]
            val tabView = LayoutInflater.from(binding.viewPager.context)
                .inflate(R.layout.item_ai_gallery_tab, null, false)
            tabView.findViewById<YoloTextView>(R.id.tabName).text = item.name
            tab.customView = tabView
        }.attach()
    }
    
    override fun initData() {
        lifecycleScope.launch {
            // The first click sets isPicking, and later clicks are dropped until onResume clears
            // it. This stops a quick double tap from navigating twice. Reporting happens before
            // navigation, and a null template skips onTemplateUse.
            mediaViewModel.clickMediaEvents.collect { mediaItem ->
                if (isPicking) return@collect
                isPicking = true
                val template = templateEditorViewModel.templateFlow.value
                EventReporter.reportWithTemplate("click_choose_pic", "video_tpl", template?.id)
                EventReporter.report("click_choose_pic", "video_tpl")
                template?.let {
                    ActionReportHandler.onTemplateUse(it)
                }
                findNavController().navigateIfActionExists(VideoTemplateClipDirections.toPhotoClip(mediaItem))
            }
        }
        
        lifecycleScope.launch {
            mediaViewModel.getCameraEvents().collect {
                openCamera()
            }
        }
        
        // Set before checkStoragePermission, which may call scanMedia at once when access is
        // already granted.
        mediaViewModel.setMediaTypes(listOf(0))
        ReportHelper.reportPermissionDialog(0)
        
        checkStoragePermission {
            mediaViewModel.scanMedia()
        }
        // Called whatever the outcome of the storage permission check.
        mediaViewModel.getFacePhoto()
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the page view once per fragment creation. If no template is set yet, the id is
        // null.
        val template = templateEditorViewModel.templateFlow.value
        EventReporter.reportWithTemplate("show_album_page", "video_tpl",  template?.id)
        EventReporter.report("show_album_page", "video_tpl")
    }
    
    override fun onResume() {
        super.onResume()
        // Returning from the clip screen resumes the fragment, which allows a new pick.
        isPicking = false
    }
    
    override fun initListener() {
        binding.back.setOnClickListener {
            // Finishes the whole activity instead of popping the navigation back stack.
            activity?.finish()
        }

        lifecycleScope.launch {
            // Tab order is the face photo tab, then the material tab, then one tab per folder. For
            // example, with stored people, no model pictures and three folders, there are four
            // tabs and offscreenPageLimit is 4.
            mediaViewModel.folders.collect { folders ->
                val tabs = mutableListOf<MediaPageBean>()
                if (GalleryCache.getPeopleIds().isNotEmpty()) {
                    tabs.add(MediaPageBean(getString(R.string.face_photo), isFacePhoto = true))
                }
                // listFiles returns null when the directory is missing, so the == true comparison
                // treats that as having no files.
                if (AppDataCache.getModelPictures().isNotEmpty() && AppDirs.modelPictureDir().listFiles()?.isNotEmpty() == true) {
                    tabs.add(MediaPageBean(getString(R.string.material), isModelPicture = true))
                }
                folders.forEach { folder ->
                    tabs.add(MediaPageBean(folder.folderName))
                }
                adapter.submitList(tabs)
                // ViewPager2 throws an IllegalArgumentException for a limit of 0, so an empty tab
                // list leaves the previous limit in place.
                if (tabs.isNotEmpty()) {
                    binding.viewPager.offscreenPageLimit = tabs.size
                }
            }
        }
    }
}
