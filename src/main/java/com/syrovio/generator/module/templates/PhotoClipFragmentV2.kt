package com.syrovio.generator.module.templates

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
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.utils.applyClickScale
import com.syrovio.generator.base.utils.isFastClick
import com.syrovio.generator.base.utils.setAutoMirror
import com.syrovio.generator.base.utils.setPressEffect
import com.syrovio.generator.cache.TemplateUsageCache
import com.syrovio.generator.module.templates.adapter.RatioAdapter
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.util.BitmapUtils
import com.syrovio.generator.util.navigateIfActionExists
import com.syrovio.generator.util.UriUtils
import com.syrovio.generator.util.UsageLimitHelper
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.SpaceItemDecoration
import com.syrovio.generator.view.dialog.GenderSelectorDialog
import com.syrovio.generator.view.dialog.LimitUseDialog
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import com.telsavio.handler.handler.AdHandler
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.gone
import com.bribeza.base.util.visible
import databinding.PhotoClipV2Binding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoClipFragmentV2 : BaseFragment<PhotoClipV2Binding>() {

    private val templateViewModel: TemplateEditorViewModel by activityViewModels()
    private val adapter by lazy { RatioAdapter() }
    private val args: PhotoClipFragmentV2Args by navArgs()
    private val localMedia by lazy { args.media }
    // Transparent overlay that swallows touches while the image loads or a crop is running
    private var maskView: View? = null
    private var isGenerating = false

    private val transformListener = object : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {
            binding.cropView.animate().alpha(1f).setDuration(300)
                .setInterpolator(AccelerateInterpolator())
            // Once the image is loaded, the mask stops swallowing touches and the user can
            // interact with the crop view.
            maskView?.isClickable = false
        }

        // If the photo cannot be loaded, there is nothing to crop, so the screen is left.
        override fun onLoadFailure(e: Exception) {
            findNavController().navigateUp()
        }

        override fun onRotate(currentAngle: Float) {
        }

        override fun onScale(currentScale: Float) {
        }
    }

    override fun createBinding(container: ViewGroup?): PhotoClipV2Binding {
        return PhotoClipV2Binding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.back.applyClickScale()
        binding.back.setAutoMirror(true)
        binding.next.setPressEffect(true)
        val vip = VipInfoManager.getInstance().isVip()
        val tplLimit = CloudConfigManager.getInstance().getConfig().tpl2imgLimit
        val tplUsed = TemplateUsageCache.getUsedCount()
        val tplRemaining = tplLimit - tplUsed
        // The counter shows only for non-VIP users with uses left; a limit of 5 with 2 used shows
        // "x3", and zero or negative hides it.
        if (!vip && tplRemaining > 0) {
            binding.count.visible()
            binding.count.text = "x$tplRemaining"
        } else {
            binding.count.gone()
        }
        binding.sizeList.adapter = adapter
        binding.sizeList.addItemDecoration(
            SpaceItemDecoration(10.dpToPx(), 0)
        )
        // This requires a size to be selected before the view is created, or it throws.
        val item = templateViewModel.selectedSizeFlow().value!!

        // Float division keeps fractional ratios, so 1024x768 gives 1.333 rather than 1.
        binding.cropView.cropImageView.setTargetAspectRatio(item.w.toFloat() / item.h)
        binding.cropView.cropImageView.setTransformImageListener(transformListener)
        // Crop output is capped at the selected size but never below 10 px per side; a size of
        // 8x600 gives a cap of 10x600.
        binding.cropView.cropImageView.setMaxResultImageSizeX(if (item.w >= 10) item.w else 10)
        binding.cropView.cropImageView.setMaxResultImageSizeY(if (item.h >= 10) item.h else 10)
        // This disables gesture rotation only; the rotate button still turns the image through
        // postRotate.
        binding.cropView.cropImageView.rotateEnabled = false
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection restarts each time the fragment reaches STARTED, so the crop image is set
            // again on each return to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                templateViewModel.mirrorFlow.collect { mirror ->
                    showCropImage(mirror)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                templateViewModel.sizeListFlow().collect { channel ->
                    adapter.submitList(channel)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The mask is added after super.onCreateView so the binding root exists, and it is added
        // last so it sits above the other children and catches touches until the image loads.
        addMaskView()
        return rootView
    }

    override fun initListener() {
        binding.back.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            findNavController().popBackStack()
        }

        binding.mirror.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }

            val mirror = templateViewModel.mirrorFlow.value
            // The mirror value must already be set. Flipping it triggers the collector in initData
            // to reload the image.
            templateViewModel.setMirror(!mirror!!)
        }

        binding.rotate.setOnClickListener {
            binding.cropView.cropImageView.postRotate(-90f)
            // After a 90° counter-clockwise turn, the image is re-fitted so it still covers the
            // crop frame.
            binding.cropView.cropImageView.setImageToWrapCropBounds()
        }
        adapter.onItemClick = {
            templateViewModel.selectSize(it)
            binding.cropView.cropImageView.setMaxResultImageSizeX(if (it.w >= 10) it.w else 10)
            binding.cropView.cropImageView.setMaxResultImageSizeY(if (it.h >= 10) it.h else 10)
            binding.cropView.cropImageView.setTargetAspectRatio(it.w.toFloat() / it.h)

        }

        binding.next.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            if (VipInfoManager.getInstance().isVip()) {
                generate()
            } else {
                if (UsageLimitHelper.isLimitReached()) {
                    // Continuing from the limit dialog still starts generation.
                    val dialog = LimitUseDialog.newInstance("ad_scenes_tpl_limit_count")
                    dialog.setOnContinueListener {
                        generate()
                    }

                    EventReporter.reportEvent(
                        "show_frequency_limit_page",
                        templateViewModel.reportSource()
                    )
                    dialog.show(
                        childFragmentManager,
                        null
                    )
                } else {
                    generate()
                }
            }
        }

        binding.gender.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }

            val genderKey = templateViewModel.genderFlow().value
            val skinKey = templateViewModel.skinFlow().value
            val genderFragment = GenderSelectorDialog.newInstance(genderKey, skinKey)
            genderFragment.show(
                childFragmentManager,
                null
            )
            // Both keys may be null and are passed through unchanged.
            genderFragment.setFragmentResultListener(
                "genderRequest"
            ) { requestKey: String, bundle: Bundle ->
                val genderKey1: String? = bundle.getString("genderKey")
                val skinKey1: String? = bundle.getString("skinKey")
                templateViewModel.setGender(genderKey1)
                templateViewModel.setSkin(skinKey1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventReporter.reportEvent(
            "show_choose_size_page",
            templateViewModel.reportSource(), templateViewModel.templateFlow().value?.id
        )
        EventReporter.reportSourceEvent("show_choose_size_page", templateViewModel.reportSource())
    }

    private suspend fun showCropImage(mirror: Boolean) {
        // Each load gets a new timestamped destination, so crop results never overwrite each
        // other.
        val destPath = File(requireActivity().cacheDir, "${System.currentTimeMillis()}.png")
        val path: String?
        if (!mirror) {
            path = localMedia.originPath
            binding.cropView.cropImageView.setImageUri(
                Uri.fromFile(File(path)),
                Uri.fromFile(destPath)
            )
            return
        }

        // The mirrored copy is created once and cached on the media item
        if (localMedia.mirrorPath.isBlank()) {
            path = withContext(Dispatchers.Default) {
                val item = templateViewModel.selectedSizeFlow().value!!
                // The source is scaled to the selected size before mirroring, to bound memory use.
                val photoBitmap = BitmapUtils.loadScaledBitmap(localMedia.originPath, item.w, item.h)
                val bitmap = photoBitmap?.get()
                bitmap?.let {
                    val mirrorBitmap = BitmapUtils.mirror(it)
                    val mirrorFile = File(requireActivity().filesDir, "${System.currentTimeMillis()}.png")
                    BitmapUtils.saveBitmap(mirrorBitmap, 100, mirrorFile)
                    localMedia.mirrorPath = mirrorFile.absolutePath
                    localMedia.mirrorPath
                }
            }
        } else {
            path = localMedia.mirrorPath
        }
        // A null path means the bitmap could not be loaded; the image is then left unchanged.
        path?.let {
            binding.cropView.cropImageView.setImageUri(
                Uri.fromFile(File(path)),
                Uri.fromFile(destPath)
            )
        }
    }

    private fun addMaskView() {
        if (maskView == null) {
            maskView = View(context)
            maskView?.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            maskView?.isClickable = true
        }
        // This runs on every view creation. maskView is cleared in onDestroyView, so a fresh mask
        // is built for each new root; re-adding a view that still has a parent would throw.
        binding.root.addView(maskView)
    }

    override fun onDestroyView() {
        maskView = null
        super.onDestroyView()
    }

    private fun generate() {
        // The flag stops a second crop while one is running; both callbacks clear it.
        if (isGenerating) return
        // Touches are blocked while the crop is saved.
        maskView?.isClickable = true
        isGenerating = true
        EventReporter.reportEvent(
            "click_generate_pic",
            templateViewModel.reportSource(), templateViewModel.templateFlow().value?.id
        )

        EventReporter.reportSourceEvent("click_generate_pic",  templateViewModel.reportSource())

        binding.cropView.cropImageView.cropAndSaveImage(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                @Suppress("DEPRECATION")
                Bitmap.CompressFormat.WEBP
            }, 100, object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int
                ) {
                    // Skipped if the fragment is already detached. runCatching absorbs failures in
                    // path resolution, decoding or navigation.
                    context?.run {
                        runCatching {
                            val uri = UriUtils.getPath(requireContext(), resultUri)

                            val bitmap = BitmapFactory.decodeFile(uri)
                            templateViewModel.setClipResult(File(uri), bitmap)
                            findNavController().navigateIfActionExists(
                                TemplateDirections.actionTemplateProcessFragment()
                            )

                            if (UsageLimitHelper.shouldPreloadAd()) {
                                AdHandler.preloadAd(
                                    BaseApplication.getAppContext(), ""
                                )
                            }
                        }
                    }
                    // The flag is cleared whether or not the block above succeeded.
                    isGenerating = false
                }

                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    isGenerating = false
                }
            })
    }
}
