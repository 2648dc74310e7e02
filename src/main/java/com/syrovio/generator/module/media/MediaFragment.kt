/*
 * Shows the media items of one folder in a grid and forwards taps to an activity-scoped
 * MediaViewModel. The folder name comes from the arguments that newInstance puts on the fragment.
 * The view model's folders stream picks which list the adapter shows. Media taps and the
 * face-photo tap go back to the view model as events.
 */
package com.syrovio.generator.module.media

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.utils.ImageFiles
import com.syrovio.generator.module.media.viewmodel.MediaViewModel
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.blankj.utilcode.util.FileUtils
import com.bribeza.base.app.BaseApplication
import dorsavio.MediaAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import valderel.FragmentMediaBinding

class MediaFragment : BaseFragment<FragmentMediaBinding>() {

    /**
     * Scoped to the hosting activity, so every fragment of that activity shares this instance, its
     * folders and its click events.
     */
    private val viewModel: MediaViewModel by activityViewModels()
    private val adapter: MediaAdapter by lazy {
        MediaAdapter(true)
    }
    
    /**
     * Read lazily so that the arguments are set before the first access; a fragment built without
     * newInstance gets an empty name.
     */
    private val folderName by lazy {
        arguments?.getString(FOLDER_KEY) ?: ""
    }

    companion object {
        const val FOLDER_KEY = "folder"

        /**
         * Puts the folder in the arguments Bundle, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(folder: String): MediaFragment {
            return MediaFragment().apply {
                arguments = Bundle().apply {
                    putString(FOLDER_KEY, folder)
                }
            }
        }
    }

    override fun createBinding(container: ViewGroup?): FragmentMediaBinding {
        return FragmentMediaBinding.inflate(layoutInflater, container, false)
    }

    override fun initListener() {

    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        // addItemDecoration stacks decorations, so calling initView more than once on the same
        // RecyclerView would add the spacing again.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4, 5.dpToPx(), 5.dpToPx()))
    }

    override fun initData() {
        adapter.onMediaClick = {
            viewModel.updateClickMedia(it)
        }
        adapter.onFacePhotoClick = {
            viewModel.openCameraEvent()
        }
        lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED and is cancelled when it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.folders.collect {
                    // Show the requested folder, or the first one when it is not found
                    val list = it.find { folder -> folder.folderName == folderName }
                    // With folders [A, B], the name B shows B's media and the name C falls back to
                    // A. An empty folder list leaves the adapter's current list as it is.
                    if (list != null) {
                        adapter.submitList(list.mediaList)
                    } else if (it.isNotEmpty()) {
                        adapter.submitList(it.first().mediaList)
                    }
                }
            }
        }
    }

    private fun saveImageToAlbum(path: String, context: Context) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val dir = ImageFiles.getCameraDirectory(context)
                val fileName = "${System.currentTimeMillis()}.jpg"
                val outPath = dir + fileName
                ImageFiles.copyFile(path, outPath)
                FileUtils.delete(path)
                MediaScannerConnection.scanFile(BaseApplication.appContext, arrayOf(outPath), null) { str, _ ->
                    viewModel.sendPhotoPath(str)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
