/*
 * Shows a bottom-sheet dialog where the user picks a reference photo and tunes denoising strength,
 * CFG scale and sampling steps for an AI art inspiration. The photo strip combines bundled model
 * pictures, found on disk under the model picture directory, with any photo picked through the
 * media screen. Seek bars move on an integer progress scale, and three RangeMapper fields convert
 * between that scale and the real setting values. Start values come from the arguments first and
 * from the inspiration otherwise. Done sends the selected media and the converted values back as a
 * fragment result. For users who are not VIP, cover views lie over the seek bars and send their
 * touches to a purchase screen.
 */
package com.syrovio.generator.module.aiart.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.report.AdvancedReport
import com.syrovio.generator.base.utils.AppDirs
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.cache.AppDataCache
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.module.aiart.AiArtGuideActivity
import com.syrovio.generator.module.aiart.adapter.MediaAdapter
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.media.MediaActivity
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.util.RangeMapper
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.LinearSpacingItemDecoration
import com.syrovio.generator.view.dialog.PermissionDeniedDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bribeza.base.util.show
import kotlinx.coroutines.launch
import valderel.DialogAiArtSelectPhotoBinding
import java.io.File

/**
 * The selection is held in photoAdapter.selectedId, where 0L means nothing is selected. Selecting
 * a photo enables the denoising seek bar and clearing the selection disables it, so these two
 * states must change together.
 */
class AiArtSelectPhotoDialog : BaseDialogFragment<DialogAiArtSelectPhotoBinding>() {

    companion object {
        const val KEY_LOCAL_MEDIA = "localMedia"
        const val KEY_DENOISING_STRENGTH = "denosingStrength"   // 降噪强度
        const val KEY_CFG_SCALE = "cfgScale"    // cfg范围
        const val KEY_SAMPLING_STEPS = "samplingSteps"  // 采样步数
        /**
         * The result bundle reuses KEY_LOCAL_MEDIA and the three setting keys, so a caller can
         * pass the returned values straight back into newInstance.
         */
        const val KEY_AI_ART_SETTINGS = "aiArtSettings" // fragment 回调 key

        private const val LABEL_DENOISING = "Denoising Strength"
        private const val LABEL_CFG_SCALE = "Cfg Scale"
        private const val LABEL_SAMPLING_STEPS = "Sampling Steps"

        fun newInstance(
            inspiration: AiArtInspiration,
            localMedia: LocalMedia? = null,
            denoisingStrength: Double? = null,
            cfgScale: Double? = null,
            samplingSteps: Int? = null,
        ) = AiArtSelectPhotoDialog().apply {
            // Setting values left null are stored as null entries. Bundle.getDouble and getInt
            // return the given default for such entries, which is how the lazy fields below read
            // them back as null.
            arguments = bundleOf(
                "inspiration" to inspiration,
                KEY_LOCAL_MEDIA to localMedia,
                KEY_DENOISING_STRENGTH to denoisingStrength,
                KEY_CFG_SCALE to cfgScale,
                KEY_SAMPLING_STEPS to samplingSteps
            )
        }
    }

    /**
     * The literal "inspiration" key must match the one written in newInstance, because no constant
     * is shared between them.
     */
    private val inspiration: AiArtInspiration? by lazy {
        arguments?.getParcelable("inspiration") as? AiArtInspiration
    }

    private val localMediaArg: LocalMedia? by lazy {
        arguments?.getParcelable(KEY_LOCAL_MEDIA) as? LocalMedia
    }

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative one, and serves only as a
     * marker for "not given". A missing or null argument gives null here, so initData falls back
     * to the inspiration's value.
     */
    private val denoisingValue: Double? by lazy {
        arguments?.getDouble(KEY_DENOISING_STRENGTH, Double.MIN_VALUE)
            .takeIf { it != Double.MIN_VALUE }
    }

    private val cfgValue: Double? by lazy {
        arguments?.getDouble(KEY_CFG_SCALE, Double.MIN_VALUE).takeIf { it != Double.MIN_VALUE }
    }

    private val stepsValue: Int? by lazy {
        arguments?.getInt(KEY_SAMPLING_STEPS, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
    }

    private val photoAdapter by lazy { MediaAdapter(true) }

    /**
     * Builds the fixed list of photos that can be picked once and reuses it. The demo photo comes
     * first when both of its files exist, followed by each cached model picture whose thumbnail
     * and original both resolve to existing files. For example, if the second of three pictures
     * lacks its original file, only two bundled entries remain.
     */
    private val localMediaList: List<LocalMedia> by lazy {
        val pictures = AppDataCache.getModelPictures().mapIndexed { index, inspiration ->
            val thumbnail = inspiration.thumbnail.localFilePath()
            val origin = inspiration.origin.localFilePath()
            if (thumbnail.isNotBlank() && origin.isNotBlank()) {
                LocalMedia().apply {
                    // Bundled pictures get negative ids
                    id = (index + 1L) * -1
                    // path holds the thumbnail and originPath the full-size file, and the demo
                    // entry fills both fields the same way.
                    path = thumbnail
                    originPath = origin
                }
            } else null
        }.filterNotNull()
        // The list is copied to a read-only list, so later selections in selectMedia work on a
        // fresh copy and leave this base list unchanged.
        val list = mutableListOf<LocalMedia>()
        demoMedia()?.let { list.add(it) }
        list.addAll(pictures)
        list.toList()
    }

    /**
     * onDown returns true, so the detector claims every touch sequence that starts on a cover. The
     * purchase screen opens on touch-down only when the user is not VIP.
     */
    private val vipDetector by lazy {
        GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                if (!VipInfoManager.getInstance().isVip()) {
                    PurchaseActivity.start(requireActivity(), "text2img_premium_setting")
                }
                return true
            }
        })
    }

    /**
     * Registered as a field, because an activity result launcher must be registered before the
     * fragment is created. A canceled result, or one without a "local_media" extra, changes
     * nothing.
     */
    private val localMediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val media = it.data?.getParcelableExtra<LocalMedia>("local_media") as? LocalMedia
            media?.let(::selectMedia)
        }
    }

    /**
     * Each mapper is used with firstToSecond to set a seek bar's progress and with secondToFirst
     * to read the value back. For cfg, the pair 3.0 to 12.0 is the value side and 0.0 to 18.0 is
     * the progress side.
     */
    private val denoisingRange = RangeMapper(0.0, 1.0, 0.0, 100.0)
    private val cfgRange = RangeMapper(3.0, 12.0, 0.0, 18.0)
    private val stepsRange = RangeMapper(10.0, 30.0, 0.0, 10.0)

    private fun getVipGestureDetector(): GestureDetector {
        return vipDetector
    }


    /**
     * If every permission is already granted, onAllowed runs at once, and an empty permission list
     * counts as granted. If every permission would show a rationale, meaning the user denied it
     * before, the denied dialog opens without a new request. Otherwise a request is made, and a
     * denial falls back to the same dialog.
     */
    private fun requestStoragePermission(onAllowed: () -> Unit) {
        val localPermissions = PermissionNames.storagePermissions
        var allGranted = true
        var disabled = true
        localPermissions.forEach {
            allGranted =
                allGranted and (ContextCompat.checkSelfPermission(requireActivity(), it) == PackageManager.PERMISSION_GRANTED)
            // Both flags start true and are combined with "and", so a single permission with a
            // false result makes the whole flag false.
            disabled = disabled and shouldShowRequestPermissionRationale(it)
        }
        when {
            allGranted -> onAllowed.invoke()

            disabled -> showStoragePermissionDialog(onAllowed)

            else -> PermissionUtils.permission(*localPermissions)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        onAllowed.invoke()
                    }

                    override fun onDenied() {
                        showStoragePermissionDialog(onAllowed)
                    }
                }).request()
        }
    }

    /**
     * The dialog is given block as its callback. If the top activity is not an AppCompatActivity,
     * the cast throws, the stack trace is printed and no dialog appears.
     */
    private fun showStoragePermissionDialog(block: () -> Unit) {
        val dialog = PermissionDeniedDialog.newInstance {
            block.invoke()
        }
        try {
            val activity = ActivityUtils.getTopActivity() as AppCompatActivity
            val fm = activity.supportFragmentManager
            dialog.showDialog(fm, null)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Used by reset. Unlike initData, it ignores argument overrides and restores the inspiration's
     * own values.
     */
    private fun applyInspirationToSeekBars() {
        inspiration?.let {
            binding.samplingStepsProgress.progress = stepsRange.firstToSecond(it.steps.toDouble()).toInt()
            binding.cfgScaleProgress.progress = cfgRange.firstToSecond(it.cfgScale).toInt()
            binding.denoisingStrengthProgress.progress = denoisingRange.firstToSecond(it.denoisingStrength).toInt()
        }
    }

    /**
     * Keeps the text from the first "/" onward and resolves it under the model picture directory.
     * For example, "models/a.png" becomes modelPictureDir plus "/a.png". Text without a "/" makes
     * substring(-1) throw, which is caught, and a missing file also returns an empty string. The
     * caller drops empty results with isNotBlank.
     */
    private fun String.localFilePath(): String {
        var result = ""
        try {
            val suffix = substring(indexOf("/"))
            val downloadFile = File(AppDirs.modelPictureDir(), suffix)
            if (downloadFile.exists()) {
                result = downloadFile.absolutePath
            }
        } catch (ignore: Throwable) {

        }
        return result
    }

    /**
     * Returns an entry only when both the small and the full demo files exist.
     */
    private fun demoMedia(): LocalMedia? {
        val pa = File(AppDirs.modelPictureDir(), "neo_model_demo_small.png")
        val pb = File(AppDirs.modelPictureDir(), "neo_model_demo.jpg")
        if (pa.exists() && pb.exists()) {
            val path = pa.absolutePath
            val originPath = pb.absolutePath
            if (path.isNotBlank() && originPath.isNotBlank()) {
                return LocalMedia().apply {
                    // Int.MIN_VALUE as a Long (-2147483648) keeps the demo id apart from the
                    // bundled ids -1, -2 and so on, and from 0L, which means no selection.
                    id = Int.MIN_VALUE.toLong()
                    this.path = path
                    this.originPath = originPath
                }
            }
        }
        return null
    }

    /**
     * Puts the picked media in front of a copy of the base list, selects it, hides the camera or
     * add entry and shows the close button. The strip then scrolls to the start so the new photo
     * is visible.
     */
    private fun selectMedia(media: LocalMedia) {
        photoAdapter.setHasCamera(false)
        photoAdapter.showClose = true
        val list = localMediaList.toMutableList().apply {
            add(0, media)
        }
        photoAdapter.selectedId = media.id
        photoAdapter.setMedia(list.toList())
        (binding.rvPhoto.layoutManager as LinearLayoutManager).scrollToPosition(0)
        setDenoisingEnabled(true)
    }

    /**
     * Restores the base list with the camera or add entry and no selection. Any photo picked
     * earlier is therefore removed from the strip.
     */
    private fun resetSelection() {
        photoAdapter.setHasCamera(true)
        photoAdapter.selectedId = 0L
        setDenoisingEnabled(false)
        photoAdapter.setMedia(localMediaList)
    }

    private fun refreshSelection() {
        resetSelection()
        applyInspirationToSeekBars()
    }

    private fun setDenoisingEnabled(enable: Boolean) {
        updateSeekBarState(LABEL_DENOISING, enable)
    }

    /**
     * Swaps the track and thumb drawables and recolors the title and value text for the seek bar
     * chosen by label. Any other label does nothing.
     */
    private fun updateSeekBarState(label: String, enable: Boolean) {
        // Returns quietly when the fragment is detached, because the drawables need a context.
        val ctx = context ?: return
        when (label) {
            LABEL_DENOISING -> {
                binding.denoisingStrengthProgress.apply {
                    progressDrawable = if (enable) {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_enable)
                    } else {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_unable)
                    }

                    thumb = if (enable) {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_thumb_enable)
                    } else {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_thumb_unable)
                    }

                    isEnabled = enable
                }
                binding.denoisingStrengthTitle.setTextColor(
                    if (enable) ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    ) else ContextCompat.getColor(requireContext(), R.color.color_9495A2)
                )
                binding.denoisingStrengthProgressValue.setTextColor(
                    if (enable) ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    ) else ContextCompat.getColor(requireContext(), R.color.color_545569)
                )
            }

            LABEL_SAMPLING_STEPS -> {
                binding.samplingStepsProgress.apply {
                    progressDrawable = if (enable) {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_enable)
                    } else {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_unable)
                    }

                    thumb = if (enable) {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_thumb_enable)
                    } else {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_thumb_unable)
                    }

                    isEnabled = enable
                }
                binding.samplingStepsTitle.setTextColor(
                    if (enable) ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    ) else ContextCompat.getColor(requireContext(), R.color.color_9495A2)
                )
                binding.samplingStepsProgressValue.setTextColor(
                    if (enable) ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    ) else ContextCompat.getColor(requireContext(), R.color.color_545569)
                )
            }

            LABEL_CFG_SCALE -> {
                binding.cfgScaleProgress.apply {
                    progressDrawable = if (enable) {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_enable)
                    } else {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_unable)
                    }

                    thumb = if (enable) {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_thumb_enable)
                    } else {
                        AppCompatResources.getDrawable(ctx, R.drawable.ai_art_seekbar_thumb_unable)
                    }

                    isEnabled = enable
                }

                binding.cfgScaleTitle.setTextColor(
                    if (enable) ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    ) else ContextCompat.getColor(requireContext(), R.color.color_9495A2)
                )
                binding.cfgScaleProgressValue.setTextColor(
                    if (enable) ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    ) else ContextCompat.getColor(requireContext(), R.color.color_545569)
                )
            }
        }
    }

    override fun createBinding(): DialogAiArtSelectPhotoBinding {
        return DialogAiArtSelectPhotoBinding.inflate(layoutInflater)
    }

    /**
     * Every listener is attached here. The seek bar change listeners are set before initData
     * assigns progress, which is why their value labels show the starting numbers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        AdvancedReport.reportAdvanced(0)

        bindTouchListeners()
        // The dialog starts with no selection, so denoising starts disabled. initData enables it
        // again if a preselected photo is found.
        setDenoisingEnabled(false)

        binding.close.scaleOnTouch()

        binding.rvPhoto.adapter = photoAdapter

        photoAdapter.onAddClick = {
            AdvancedReport.reportAdvanced(1, "add_image")
            requestStoragePermission {
                localMediaLauncher.launch(MediaActivity.createIntent(requireActivity()))
            }
        }

        // Tapping the selected photo clears the selection, while tapping any other photo selects
        // it. The whole list is redrawn so the previous highlight goes away.
        photoAdapter.onMediaClick = {
            val unselect = photoAdapter.selectedId == it.id
            if (unselect) {
                photoAdapter.selectedId = 0L
            } else {
                photoAdapter.selectedId = it.id
            }

            setDenoisingEnabled(!unselect)
            photoAdapter.notifyDataSetChanged()
        }

        photoAdapter.onCloseClick = {
            resetSelection()
        }

        binding.rvPhoto.addItemDecoration(LinearSpacingItemDecoration(10.dpToPx(), 0))


        // For users who are not VIP, all three seek bars are locked and the covers are shown. The
        // covers then take touches through bindTouchListeners.
        if (!VipInfoManager.getInstance().isVip()) {
            binding.denoisingStrengthProgress.apply {
                isClickable = false
                isEnabled = false
            }
            binding.cfgScaleProgress.apply {
                isClickable = false
                isEnabled = false
            }
            binding.samplingStepsProgress.apply {
                isClickable = false
                isEnabled = false
            }

            binding.denoisingStrengthProgressCover.show()
            binding.cfgScaleProgressCover.show()
            binding.samplingStepsProgressCover.show()
        }

        // SeekBar dynamic updates
        binding.denoisingStrengthProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so this runs and reports for changes made in code as well
            // as for drags. The label shows the real value converted back from progress.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AdvancedReport.reportAdvanced(1, "reward", 1)
                binding.denoisingStrengthProgressValue.text = denoisingRange.secondToFirst(progress.toDouble()).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.cfgScaleProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AdvancedReport.reportAdvanced(1, "cfg_scale", 1)
                binding.cfgScaleProgressValue.text = cfgRange.secondToFirst(progress.toDouble()).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.samplingStepsProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AdvancedReport.reportAdvanced(1, "sampling_steps", 1)
                binding.samplingStepsProgressValue.text = stepsRange.secondToFirst(progress.toDouble()).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.close.setOnClickListener {
            AdvancedReport.reportAdvanced(1, "back")
            dismiss()
        }

        binding.reset.setOnClickListener {
            refreshSelection()
        }

        // selectedMedia may be null when nothing is selected, and it is sent as null in that case.
        // Each value is converted from the seek bar's progress when Done is pressed.
        binding.done.setOnClickListener {
            AdvancedReport.reportAdvanced(1, "save")
            val selectedLocalMedia = photoAdapter.selectedMedia
            val denoisingStrength = denoisingRange.secondToFirst(binding.denoisingStrengthProgress.progress.toDouble())
            val cfgScale = cfgRange.secondToFirst(binding.cfgScaleProgress.progress.toDouble())
            // Sampling steps are truncated to an Int, while the other two values stay as doubles.
            val samplingSteps = stepsRange.secondToFirst(binding.samplingStepsProgress.progress.toDouble()).toInt()
            setFragmentResult(
                KEY_AI_ART_SETTINGS, bundleOf(
                    KEY_LOCAL_MEDIA to selectedLocalMedia,
                    KEY_DENOISING_STRENGTH to denoisingStrength,
                    KEY_CFG_SCALE to cfgScale,
                    KEY_SAMPLING_STEPS to samplingSteps,
                )
            )
            dismiss()
        }

        binding.tips.setOnClickListener {
            AiArtGuideActivity.start(it.context, 1)
        }

    }

    /**
     * Fills the strip, then restores the selection passed in the arguments. A media whose id
     * matches a bundled entry is only selected. Any other media is prepended through selectMedia,
     * so a photo picked earlier from the gallery shows up again.
     */
    override fun initData() {
        photoAdapter.setMedia(localMediaList)

        val global = localMediaArg
        val selectedLocalMedia = localMediaList.firstOrNull {
            global != null && it.id == global.id
        }
        // A null argument matches nothing, so neither branch runs and denoising stays disabled.
        if (global != null && selectedLocalMedia == null) {
            selectMedia(global)
        } else if (selectedLocalMedia != null) {
            photoAdapter.selectedId = selectedLocalMedia.id
            setDenoisingEnabled(true)
        }

        // With no inspiration, the seek bars keep their layout defaults. With one, each argument
        // value, when present, wins over the inspiration's value.
        lifecycleScope.launch {
            val insp = inspiration
            if (insp != null) {
                binding.denoisingStrengthProgress.progress =
                    denoisingRange.firstToSecond((denoisingValue ?: insp.denoisingStrength)).toInt()
                binding.cfgScaleProgress.progress = cfgRange.firstToSecond((cfgValue ?: insp.cfgScale)).toInt()
                binding.samplingStepsProgress.progress =
                    stepsRange.firstToSecond((stepsValue ?: insp.steps).toDouble()).toInt()
            }
        }
    }


    /**
     * Each cover reports its own event and then hands the touch to the shared detector. The
     * detector's result becomes the listener's return value, so the cover consumes the touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners() {
        binding.denoisingStrengthProgressCover.setOnTouchListener { _, event ->
            AdvancedReport.reportAdvanced(1, "reward", 0)
            getVipGestureDetector().onTouchEvent(event)
        }
        binding.cfgScaleProgressCover.setOnTouchListener { _, event ->
            AdvancedReport.reportAdvanced(1, "cfg_scale", 0)
            getVipGestureDetector().onTouchEvent(event)
        }
        binding.samplingStepsProgressCover.setOnTouchListener { _, event ->
            AdvancedReport.reportAdvanced(1, "sampling_steps", 0)
            getVipGestureDetector().onTouchEvent(event)
        }
    }

    /**
     * Window settings are applied in onStart, because the dialog window exists by then.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false) // 沉浸式状态栏
            it.statusBarColor = Color.TRANSPARENT
            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM
            // The dialog spans the full screen width, sits at the bottom and wraps its height.
            // Drawing behind the system bars, with a transparent status bar and background, lets
            // the layout's own shape show through.
            attributes.width = ScreenUtils.getScreenWidth()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The changed attributes are assigned back to the window so that it applies them.
            it.attributes = attributes
        }
    }

    /**
     * The enter and exit animation style is set on the dialog window once the view has been
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

}
