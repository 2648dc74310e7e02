/*
 * Crops a chosen photo to a selectable aspect ratio with uCrop's crop view, then hands the result
 * on for generation. The activity-scoped view model holds the ratio list, current ratio, mirror
 * flag and gender/skin choices. Collectors on the mirror flag and ratio list reload the image and
 * refresh the ratio strip while the fragment is started. A touch-blocking mask is added when the
 * view is created, released once the image loads, and re-armed while a crop runs. On success the
 * cropped file and bitmap go into the view model and navigation moves to the process screen.
 */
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
import androidx.navigation.fragment.navArgs
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.utils.setRtlMirror
import com.syrovio.generator.cache.UsageCache
import com.syrovio.generator.module.templates.adapter.RatioAdapter
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.util.BitmapUtils
import com.syrovio.generator.util.navigateIfActionExists
import com.syrovio.generator.util.PathUtils
import com.syrovio.generator.util.UserLimits
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.LinearSpacingItemDecoration
import com.syrovio.generator.view.dialog.GenderSelectorDialog
import com.syrovio.generator.view.dialog.LimitUseDialog
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import com.telsavio.handler.handler.SceneAdHandler
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import valderel.PhotoClipV2Binding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoClipFragmentV2 : BaseFragment<PhotoClipV2Binding>() {

    private val templateViewModel: TemplateEditorViewModel by activityViewModels()
    private val adapter by lazy { RatioAdapter() }
    private val args: PhotoClipFragmentV2Args by navArgs()
    private val localMedia by lazy { args.localMedia }
    // Transparent overlay that swallows touches while the image loads or a crop is running
    private var maskView: View? = null
    /**
     * Set in generate and cleared in both crop callbacks, so repeated taps, including the
     * dialog-dismiss path, start at most one crop at a time.
     */
    private var isGenerating = false
    // The mirrored copy of the photo, made once
    private var mirrorPath = ""

    /**
     * Receives load events from the crop image view; the rotate and scale callbacks are
     * intentionally empty.
     */
    private val transformListener = object : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms once the bitmap is ready.
            binding.uCrop.animate().alpha(1f).setDuration(300)
                .setInterpolator(AccelerateInterpolator())
            // Non-clickable lets touches pass through the overlay to the crop controls underneath.
            maskView?.isClickable = false
        }

        override fun onLoadFailure(e: Exception) {
            // A photo that cannot be loaded leaves this screen rather than showing an empty
            // cropper.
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
        binding.back.scaleOnTouch()
        binding.back.setRtlMirror(true)
        binding.next.scaleOnTouch()
        val vip = VipInfoManager.getInstance().isVip()
        val tplLimit = CloudConfigManager.getInstance().businessConfig.tpl2imgLimit
        val tplUsed = UsageCache.tpl2imgCount
        // For example, a limit of 5 with 3 used shows "x2"; once used reaches the limit the value
        // is zero or negative and the badge is hidden, as it always is for VIP users.
        val tplRemaining = tplLimit - tplUsed
        if (!vip && tplRemaining > 0) {
            binding.count.show()
            binding.count.text = "x$tplRemaining"
        } else {
            binding.count.hide()
        }
        binding.scaleRecyclerView.adapter = adapter
        binding.scaleRecyclerView.addItemDecoration(
            LinearSpacingItemDecoration(10.dpToPx(), 0)
        )
        val item = templateViewModel.ratioFlow.value

        // Float division of the ratio item, so 3 by 4 gives 0.75 as the crop frame's width over
        // height.
        binding.uCrop.cropImageView.setTargetAspectRatio(item.w.toFloat() / item.h)
        binding.uCrop.cropImageView.setTransformImageListener(transformListener)
        // Output size caps are raised to at least 10 pixels per side, so a 9 by 16 item caps the
        // result at 10 by 16.
        binding.uCrop.cropImageView.setMaxResultImageSizeX(if (item.w >= 10) item.w else 10)
        binding.uCrop.cropImageView.setMaxResultImageSizeY(if (item.h >= 10) item.h else 10)
        // Gesture rotation is off; turning the image happens only in 90 degree steps through the
        // rotate button.
        binding.uCrop.cropImageView.isRotateEnabled = false
    }

    override fun initData() {
        // Both collectors run only while the fragment is at least STARTED and are cancelled on
        // stop. The image is loaded by this collector, not by initView, so a mirror toggle reloads
        // it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                templateViewModel.mirrorFlow.collect { mirror ->
                    showCropImage(mirror)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                templateViewModel.ratioListFlow.collect { channel ->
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
        // The mask is added after super so the binding's root exists, and it is added last so it
        // lies above the other children.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        addMaskView()
        return rootView
    }

    override fun initListener() {
        binding.back.setOnClickListener {
            if (it.isDebounced()) {
                return@setOnClickListener
            }
            findNavController().popBackStack()
        }

        // Only flips the flag in the view model; the mirrorFlow collector performs the actual
        // reload.
        binding.mirror.setOnClickListener {
            if (it.isDebounced()) {
                return@setOnClickListener
            }

            val mirror = templateViewModel.mirrorFlow.value
            templateViewModel.setMirrorState(!mirror)
        }

        binding.rotate.setOnClickListener {
            // Turns the image a quarter turn counterclockwise, then re-fits it so the crop frame
            // stays covered by the image.
            binding.uCrop.cropImageView.postRotate(-90f)
            binding.uCrop.cropImageView.setImageToWrapCropBounds()
        }
        // Mirrors initView's setup for the newly picked ratio, with the same 10-pixel minimum on
        // the output caps.
        adapter.onItemClick = {
            templateViewModel.setSelectedRatio(it)
            binding.uCrop.cropImageView.setMaxResultImageSizeX(if (it.w >= 10) it.w else 10)
            binding.uCrop.cropImageView.setMaxResultImageSizeY(if (it.h >= 10) it.h else 10)
            binding.uCrop.cropImageView.setTargetAspectRatio(it.w.toFloat() / it.h)

        }

        binding.next.setOnClickListener {
            if (it.isDebounced()) {
                return@setOnClickListener
            }
            // VIP users crop straight away. Others who hit the limit see the limit dialog first,
            // and generate runs from its dismiss callback.
            if (VipInfoManager.getInstance().isVip()) {
                generate()
            } else {
                if (UserLimits.tpl2imgReached()) {
                    val dialog = LimitUseDialog.newInstance("ad_scenes_tpl_limit_count")
                    dialog.setDismissCallback {
                        generate()
                    }

                    // The limit-page event is reported before the dialog is shown.
                    EventReporter.reportEvent(
                        "show_frequency_limit_page",
                        templateViewModel.reportCategory()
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

        binding.genderAndSkinSelector.setOnClickListener {
            if (it.isDebounced()) {
                return@setOnClickListener
            }

            val genderKey = templateViewModel.genderFlow.value
            val skinKey = templateViewModel.skinFlow.value
            val genderFragment = GenderSelectorDialog.newInstance(genderKey, skinKey)
            genderFragment.show(
                childFragmentManager,
                null
            )
            // The listener is registered on the dialog under the key "genderRequest"; either value
            // read from the bundle may be null and is passed on unchanged.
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
        // Page-view events fire once per fragment creation; the template id may be null if no
        // template is set.
        EventReporter.reportEvent(
            "show_choose_size_page",
            templateViewModel.reportCategory(), templateViewModel.templateFlow.value?.id
        )
        EventReporter.reportSourceEvent("show_choose_size_page", templateViewModel.reportCategory())
    }

    private suspend fun showCropImage(mirror: Boolean) {
        // A new timestamp-named file in the cache directory is used on every load as uCrop's
        // output target.
        val destPath = File(requireActivity().cacheDir, "${System.currentTimeMillis()}.png")
        val path: String?
        if (!mirror) {
            // Without mirroring, the original photo is loaded directly and no copy is made.
            path = localMedia.originPath
            binding.uCrop.cropImageView.setImageUri(
                Uri.fromFile(File(path)),
                Uri.fromFile(destPath)
            )
            return
        }

        // The mirrored copy is created once and cached on the media item
        if (mirrorPath.isBlank()) {
            // Decoding and flipping run on the Default dispatcher. The decode uses the ratio
            // current at the first mirror request, and the PNG is saved at quality 100 to the
            // files directory. If the decode yields nothing, path is null and no image is loaded.
            path = withContext(Dispatchers.Default) {
                val item = templateViewModel.ratioFlow.value
                val photoBitmap = BitmapUtils.decodeWeakBitmap(localMedia.originPath, item.w, item.h)
                val bitmap = photoBitmap?.get()
                bitmap?.let {
                    val mirrorBitmap = BitmapUtils.flipHorizontal(it)
                    val mirrorFile = File(requireActivity().filesDir, "${System.currentTimeMillis()}.png")
                    BitmapUtils.saveBitmap(mirrorBitmap, 100, mirrorFile)
                    mirrorPath = mirrorFile.absolutePath
                    mirrorPath
                }
            }
        } else {
            // Later toggles reuse the saved copy, even if the ratio has since changed.
            path = mirrorPath
        }
        path?.let {
            binding.uCrop.cropImageView.setImageUri(
                Uri.fromFile(File(path)),
                Uri.fromFile(destPath)
            )
        }
    }

    /**
     * The overlay starts clickable, so touches are blocked until onLoadComplete releases it.
     */
    private fun addMaskView() {
        if (maskView == null) {
            maskView = View(context)
            maskView?.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            maskView?.isClickable = true
        }
        // Added on each call. onDestroyView clears the field, so a recreated view gets a fresh
        // overlay rather than one still attached to the old root.
        binding.root.addView(maskView)
    }

    override fun onDestroyView() {
        maskView = null
        super.onDestroyView()
    }

    private fun generate() {
        if (isGenerating) return
        // Blocks the crop controls while the crop and save run.
        maskView?.isClickable = true
        isGenerating = true
        EventReporter.reportEvent(
            "click_generate_pic",
            templateViewModel.reportCategory(), templateViewModel.templateFlow.value?.id
        )

        EventReporter.reportSourceEvent("click_generate_pic",  templateViewModel.reportCategory())

        // Uses WEBP_LOSSY on API 30 and above and the deprecated WEBP format below that, both at
        // quality 100.
        binding.uCrop.cropImageView.cropAndSaveImage(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                @Suppress("DEPRECATION")
                Bitmap.CompressFormat.WEBP
            }, 100, object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int
                ) {
                    // If the fragment has no context by the time the crop finishes, the result is
                    // dropped, but the guard is still reset below.
                    context?.run {
                        runCatching {
                            // Converts the content URI to a file path, which is then decoded and
                            // stored with its file in the view model.
                            val uri = PathUtils.getPath(requireContext(), resultUri)

                            val bitmap = BitmapFactory.decodeFile(uri)
                            templateViewModel.setSourceFile(File(uri), bitmap)
                            findNavController().navigateIfActionExists(
                                TemplateDirections.actionTemplateProcessFragment()
                            )

                            // For non-VIP users an ad scene is preloaded with an empty key after
                            // navigation has been requested.
                            if (!VipInfoManager.getInstance().isVip()) {
                                SceneAdHandler.preload(
                                    BaseApplication.appContext, ""
                                )
                            }
                        }.onFailure {
                            // A failure here releases the overlay so the user can try again; on
                            // success it stays clickable while the screen is left.
                            it.printStackTrace()
                            maskView?.isClickable = false
                        }
                    }
                    isGenerating = false
                }

                // A failed crop releases both the overlay and the guard, so Next works again.
                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    maskView?.isClickable = false
                    isGenerating = false
                }
            })
    }
}
