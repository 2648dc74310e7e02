/*
 * Shows a dialog pinned to the bottom of the screen with a picture and close, confirm and cancel
 * buttons. newInstance puts the picture into the arguments, and the lazy picture property reads it
 * back when initView loads it through Glide. onStart sets up the window on each start, and
 * onViewCreated sets the window animation. The caller assigns the callbacks after construction;
 * they live only on this instance, not in the arguments bundle.
 */
package com.syrovio.generator.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.GlideUtils
import valderel.ExitDialogBinding

class TemplateEditorExitDialog : BaseDialogFragment<ExitDialogBinding>() {
    /**
     * Called before the dialog dismisses when confirm is tapped; if null, confirm only dismisses.
     */
    var onConfirm: (() -> Unit)? = null
    /**
     * Called when cancel is tapped; the dialog stays open unless this callback closes it.
     */
    var onCancel: (() -> Unit)? = null
    /**
     * Read once on first use. A missing "picture" argument gives an empty string, which is still
     * passed to Glide.
     */
    private val picture by lazy { arguments?.getString("picture") ?: "" }

    companion object {
        /**
         * Stores the picture under "picture", the key the lazy picture property reads.
         */
        fun newInstance(picture: String): TemplateEditorExitDialog {
            val fragment = TemplateEditorExitDialog()
            fragment.arguments = bundleOf("picture" to picture)
            return fragment
        }
    }

    override fun createBinding(): ExitDialogBinding {
        return ExitDialogBinding.inflate(layoutInflater, null, false)
    }

    /**
     * The window exists by now, so it can be styled here: it draws edge to edge with a transparent
     * status bar and background, at full width and content height.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.statusBarColor = Color.TRANSPARENT
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning the edited params back is what applies them to the window.
            it.attributes = layoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Close dismisses without calling either callback.
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved.
        binding.confirm.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        binding.cancel.setOnClickListener {
            onCancel?.invoke()
        }
        GlideUtils.with(this)
            .load(picture)
            .into(binding.pictureView)
    }
}
