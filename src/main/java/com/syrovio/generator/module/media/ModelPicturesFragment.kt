/*
 * Shows media items in a grid fed by a view model shared with the host activity, and reports taps
 * back to it. initView attaches the adapter and a four-column spacing decoration. initData wires
 * the click callback, then collects the media list while the view is at least STARTED and submits
 * each emission to the adapter.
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
import valderel.FragmentModelPicturesBinding

class ModelPicturesFragment : BaseFragment<FragmentModelPicturesBinding>() {


    /**
     * Scoped to the activity, so other fragments of that activity share this media list and
     * clicked item.
     */
    private val viewModel: MediaViewModel by activityViewModels<MediaViewModel>()
    private val adapter by lazy { MediaAdapter() }

    override fun initListener() {

    }

    override fun createBinding(container: ViewGroup?): FragmentModelPicturesBinding {
        return FragmentModelPicturesBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                5.dpToPx(),
                5.dpToPx()
            )
        )

    }

    override fun initData() {
        adapter.onMediaClick = { viewModel.updateClickMedia(it) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED, and getMediaList is called again each time the
                // lifecycle returns to STARTED.
                viewModel.getMediaList().collect { data ->
                    adapter.submitList(data)
                }
            }
        }
    }


    companion object {
        fun newInstance(): ModelPicturesFragment {
            return ModelPicturesFragment()
        }
    }
}
