/*
 * Lets the user pick a local media item, or take a new photo, and returns the choice to the
 * caller. initData collects three flows from MediaViewModel. A selected item ends the activity
 * with RESULT_OK and the item under LOCAL_MEDIA_KEY. Each folder list rebuilds the pager and its
 * tabs. Each camera request runs a permission check and then opens the camera. A captured photo is
 * copied into the album folder, its temporary file is deleted, and the media scanner passes the
 * new path back to the view model.
 */
package com.syrovio.generator.module.media

import dorsavio.MediaPagerAdapter
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.syrovio.generator.ArtApplication
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.utils.ImageFiles
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.widget.YoloTextView
import com.syrovio.generator.cache.GalleryCache
import com.syrovio.generator.module.media.viewmodel.MediaViewModel
import com.syrovio.generator.view.dialog.CameraPermissionDeniedDialog
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.FileUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bribeza.base.app.BaseApplication
import valderel.ActivityMediaBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class MediaActivity : BaseActivity<ActivityMediaBinding>() {

    companion object {
        const val LOCAL_MEDIA_KEY = "local_media"

        fun createIntent(context: Context): Intent {
            return Intent(context, MediaActivity::class.java)
        }
    }

    private val viewModel: MediaViewModel by viewModels()
    /**
     * Set just before the camera is launched and read in the result callback, so the callback
     * knows which file the camera wrote.
     */
    private var pendingImagePath: String? = null

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success && pendingImagePath != null) {
            saveImgToSystemAlbum(pendingImagePath!!, this)
        }
    }

    /**
     * Runs onGranted at once if the permission is already held, and otherwise requests it first; a
     * denial shows the dialog instead.
     */
    private fun checkCameraPermission(onGranted: () -> Unit) {
        if (!PermissionUtils.isGranted("android.permission.CAMERA")) {
            PermissionUtils.permission(
                "android.permission.CAMERA"
            ).callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    val dialog = CameraPermissionDeniedDialog.newInstance()
                    // Any exception from showing the dialog is swallowed.
                    runCatching {
                        dialog.showDialog(supportFragmentManager, null)
                    }
                }

                override fun onGranted() {
                    onGranted()
                }
            }).request()
        } else {
            onGranted()
        }
    }

    private fun openCamera() {
        checkCameraPermission {
            runCatching {
                // Gives both the Uri the camera writes to and the file path that is later copied.
                val (outputUri, imagePath) = viewModel.createCameraOutput()
                val path = outputUri.path
                // With a blank path the camera is not launched and the pending path keeps its old
                // value.
                if (!path.isNullOrBlank()) {
                    // From Android N on, the camera app needs a content Uri from the FileProvider
                    val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        outputUri
                    } else {
                        // FileProvider only resolves this authority if a provider with the same
                        // authority is declared.
                        FileProvider.getUriForFile(this@MediaActivity, "com.syrovio.generator.ai.moe.provider", File(path))
                    }
                    pendingImagePath = imagePath
                    // Turned off before leaving for the camera app; the failure branch below turns
                    // it back on.
                    ArtApplication.setForegroundCheckEnabled(false)
                    cameraLauncher.launch(uri)
                }
            }.onFailure { e ->
                e.printStackTrace()
                ArtApplication.setForegroundCheckEnabled(true)
            }
        }
    }

    private fun saveImgToSystemAlbum(path: String, context: Context) {
        // The copy and delete run on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val outputFolder = ImageFiles.getAlbumDir(context)
                val fileName = "${System.currentTimeMillis()}.jpg"
                // The name is appended with no separator, so this path is right only if the album
                // folder string already ends in one.
                val outputPath = "${outputFolder}${fileName}"
                ImageFiles.copyFile(path, outputPath)
                // The temporary capture is deleted only after the copy succeeds; if the copy
                // throws, it stays on disk.
                FileUtils.delete(path)
                MediaScannerConnection.scanFile(
                    BaseApplication.appContext,
                    arrayOf(outputPath),
                    null
                ) { path, _ ->
                    viewModel.onImageScanned(path)
                }
            } catch (e: Exception) {
                // Errors are only printed, so the user gets no feedback.
                e.printStackTrace()
            }
        }
    }

    override fun inflateBinding(): ActivityMediaBinding = ActivityMediaBinding.inflate(layoutInflater)

    override fun initView() {
        binding.back.scaleOnTouch()
        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            viewModel.selectedMedia.collect {
                // The first emission sets the result and finishes the activity.
                setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra(LOCAL_MEDIA_KEY, it)
                    }
                )
                finish()
            }
        }
        lifecycleScope.launch {
            viewModel.mediaFolders.collect { folders ->
                val showPhoto = GalleryCache.getFacePhotos().isNotEmpty()
                val tabTitles = ArrayList<String>()
                if (showPhoto) tabTitles.add(getString(R.string.face_photo))
                tabTitles.addAll(folders.map { it.name })
                val adapter = MediaPagerAdapter(
                    this@MediaActivity,
                    showPhoto,
                    tabTitles
                )
                // The adapter and tab mediator are rebuilt on every folder emission.
                binding.viewPager.adapter = adapter
                if (tabTitles.isNotEmpty())
                    // Keeps every page alive; the guard is needed because ViewPager2 rejects a
                    // limit of zero.
                    binding.viewPager.offscreenPageLimit = tabTitles.size
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
                    val tabName = tabTitles[position]
                    tab.setCustomView(
                        LayoutInflater.from(binding.viewPager.context).inflate(R.layout.item_ai_gallery_tab, null, false).apply {
                            findViewById<YoloTextView>(R.id.tabName).text = tabName
                        }
                    )
                }.attach()
            }
        }
        lifecycleScope.launch {
            viewModel.cameraRequests.collect {
                openCamera()
            }
        }
        viewModel.selectMediaType(listOf(0))
        viewModel.loadMediaFolders()
        viewModel.loadTabs()
    }
}
