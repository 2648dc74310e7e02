/*
 * Shows media items in a grid and passes taps to a view model shared with the host activity. The
 * adapter's list comes from the view model's mediaFlowOut, and each tapped item goes back through
 * updateClickMedia.
 */
package com.syrovio.generator.module.media

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.module.media.viewmodel.MediaViewModel
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.view.GridSpacingItemDecoration
import dorsavio.MediaAdapter
import kotlinx.coroutines.launch
import valderel.FragmentFacePhotoBinding

class FacePhotoFragment : BaseFragment<FragmentFacePhotoBinding>() {

    companion object {
        fun newInstance(): FacePhotoFragment {
            return FacePhotoFragment()
        }
    }

    /**
     * activityViewModels returns the same instance to every fragment of this activity, so a click
     * recorded here is visible to them.
     */
    private val viewModel: MediaViewModel by activityViewModels()

    private val adapter by lazy {
        MediaAdapter()
    }

    override fun createBinding(container: ViewGroup?): FragmentFacePhotoBinding {
        return FragmentFacePhotoBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(4,
                5.dpToPx(), 5.dpToPx())
        )
    }

    override fun initData() {
        adapter.onMediaClick = {
            viewModel.updateClickMedia(it)
        }
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the fragment drops below STARTED and
            // restarts on return, so a stopped view gets no list updates.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mediaFlowOut.collect {
                    adapter.submitList(it)
                }
            }
        }
    }

    override fun initListener() {

    }
}
