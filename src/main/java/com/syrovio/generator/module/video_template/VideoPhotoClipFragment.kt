/*
 * This fragment shows a uCrop crop view over the media passed in its navigation arguments and lets
 * the user pick an aspect ratio from a list supplied by the activity-scoped view model. The ratio
 * flow's current value sets the first aspect ratio and maximum result size in initView, and each
 * later ratio click updates both. A full-screen clickable mask added in onCreateView blocks
 * touches until the image loads, and again while a crop runs. After a successful crop, the saved
 * file and its decoded bitmap go to the view model, and navigation moves on to gender selection.
 */
package com.syrovio.generator.module.video_template

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.module.purchase.VideoPurchaseActivity
import com.syrovio.generator.module.templates.adapter.RatioAdapter
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.util.PathUtils
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.navigateIfActionExists
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.LinearSpacingItemDecoration
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.launch
import valderel.FragmentVideoPhotoClipBinding

class VideoPhotoClipFragment : BaseFragment<FragmentVideoPhotoClipBinding>() {
    private val viewModel: TemplateEditorViewModel by activityViewModels()
    private val adapter: RatioAdapter by lazy { RatioAdapter() }
    /**
     * Set when a crop starts and cleared in both crop callbacks, so repeated taps on next cannot
     * start a second crop while one is running.
     */
    private var isGenerating = false
    /**
     * The arguments are read on first access. The value is null when the fragment has no
     * arguments, and then no image is ever loaded into the crop view.
     */
    private val localMedia: LocalMedia? by lazy {
        arguments?.let { VideoPhotoClipFragmentArgs.fromBundle(it).localMedia }
    }

    override fun createBinding(container: ViewGroup?): FragmentVideoPhotoClipBinding {
        return FragmentVideoPhotoClipBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.back.scaleOnTouch()
        binding.scaleRecyclerView.adapter = adapter
        val grid = LinearSpacingItemDecoration(10.dpToPx(), 0)
        binding.scaleRecyclerView.addItemDecoration(grid)
        val size = viewModel.ratioFlow.value
        // The width is divided by the height, so a 9 by 16 ratio gives a target of 0.5625.
        binding.uCrop.cropImageView.targetAspectRatio = size.w.toFloat() / size.h.toFloat()
        binding.uCrop.cropImageView.setTransformImageListener(cropListener)
        updateCropSize(size)
        binding.uCrop.cropImageView.isRotateEnabled = false
    }

    private fun updateCropSize(item: RadioItem) {
        // Each dimension is clamped to at least 10 pixels. A width of 4 becomes 10, while 1080
        // stays 1080.
        binding.uCrop.cropImageView.setMaxResultImageSizeX(if (item.w < 10) 10 else item.w)
        binding.uCrop.cropImageView.setMaxResultImageSizeY(if (item.h < 10) 10 else item.h)
    }

    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission loads the original file into the crop view again. The crop output
                // points at a new PNG in the cache directory, named by the current time in
                // milliseconds.
                viewModel.mirrorFlow.collect { mirror ->
                    localMedia?.let { media ->
                        val outFilename = System.currentTimeMillis().toString() + ".png"
                        val outFile = File(requireActivity().cacheDir, outFilename)
                        binding.uCrop.cropImageView.setImageUri(
                            Uri.fromFile(File(media.originPath)),
                            Uri.fromFile(outFile)
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted list replaces the adapter's current ratio items.
                viewModel.ratioListFlow.collect { items ->
                    adapter.submitList(items)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val template = viewModel.templateFlow.value
        // The template can be null, so the reported id can be null too.
        EventReporter.report("show_choose_size_page", "video_tpl", template?.id)
        EventReporter.track("show_choose_size_page", "video_tpl")
    }

    // Full-size overlay that swallows touches while the image loads or is being cropped
    private var clickMask: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The mask is added after super has built the binding, because addClickMask uses
        // binding.root.
        addClickMask()
        return view
    }

    override fun onDestroyView() {
        // Clearing the reference makes the next onCreateView build a new mask instead of re-adding
        // a view that still belongs to the destroyed hierarchy.
        clickMask = null
        super.onDestroyView()
    }

    private fun addClickMask() {
        if (clickMask == null) {
            clickMask = View(context)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            clickMask!!.layoutParams = params
            clickMask!!.isClickable = true
        }
        // The mask is added as the last child, so it sits above the crop view and takes touches
        // while it is clickable.
        binding.root.addView(clickMask)
    }

    private val cropListener = object : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {
            // The crop view fades in over 300 ms, then the mask stops being clickable so touches
            // reach the crop view.
            binding.uCrop.animate().alpha(1f).setDuration(300)
                .interpolator = AccelerateInterpolator()
            clickMask?.isClickable = false
        }

        override fun onLoadFailure(e: Exception) {
            // If the image fails to load, this screen is left instead of staying behind the mask.
            findNavController().popBackStack()
        }

        override fun onRotate(currentAngle: Float) {
        }

        override fun onScale(currentScale: Float) {
        }
    }

    override fun initListener() {
        binding.back.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            findNavController().navigateUp()
        }
        adapter.onItemClick = { item ->
            viewModel.setSelectedRatio(item)
            updateCropSize(item)
            val targetAspectRatio = item.w.toFloat() / item.h.toFloat()
            binding.uCrop.cropImageView.targetAspectRatio = targetAspectRatio
        }
        binding.next.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            // When isVip is true the purchase screen opens; otherwise cropping starts.
            if (VipInfoManager.getInstance().isVip()) {
                EventReporter.report("show_frequency_limit_page", "video_tpl")
                VideoPurchaseActivity.start(requireContext(), "video_template")
            } else {
                startGenerate()
            }
        }
    }

    private fun startGenerate() {
        if (isGenerating) return
        isGenerating = true
        // The mask is made clickable again to block ratio changes and other input while the crop
        // runs.
        clickMask?.isClickable = true
        val template = viewModel.templateFlow.value
        EventReporter.report("click_generate_pic", "video_tpl", template?.id)
        EventReporter.track("click_generate_pic", "video_tpl")
        // WEBP_LOSSY exists only from API 30, so older devices use the plain WEBP format.
        val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bitmap.CompressFormat.WEBP_LOSSY
        } else {
            Bitmap.CompressFormat.WEBP
        }
        // Cropping uses quality 100 and reports back through the callback below.
        binding.uCrop.cropImageView.cropAndSaveImage(
            format,
            100,
            object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    // The context is null if the fragment was detached before the callback ran. In
                    // that case the result is dropped, but isGenerating is still cleared.
                    if (context != null) {
                        // A copy that fails is handled as a failed crop.
                        val path = PathUtils.getPath(requireContext(), resultUri)
                            ?: return onCropFailure(FileNotFoundException(resultUri.toString()))
                        // decodeFile returns null if the file cannot be decoded, so the view model
                        // may receive a null bitmap.
                        val bitmap = BitmapFactory.decodeFile(path)
                        val file = File(path)
                        viewModel.setSourceFile(file, bitmap)
                        findNavController().navigateIfActionExists(
                            VideoGenderSelectorDirections.toVideoGenderSelectorFragment()
                        )
                    }
                    isGenerating = false
                }

                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    // Touches are allowed again after a failure so the user can change the ratio
                    // and try again.
                    clickMask?.isClickable = false
                    isGenerating = false
                }
            })
    }
}
