/*
 * Asks the user to confirm regenerating a picture, shown as a full-width panel at the bottom of
 * the screen with the picture as a cover with rounded corners. newInstance puts the picture string
 * in the arguments, and initView loads it through GlideUtils with 10 dp corners. Only the confirm
 * button reports back: it posts a fragment result under REQUEST_KEY with RESULT_KEY set to true,
 * then dismisses. Close and cancel dismiss without posting anything, so the listener never
 * receives a false value.
 */
package com.syrovio.generator.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.util.dpToPx
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import valderel.DialogRegenerateBinding

class RegenerateDialog : BaseDialogFragment<DialogRegenerateBinding>() {

    private val picture by lazy {
        // Unlike PhotoDialog, a missing argument leaves this null.
        arguments?.getString("picture")
    }

    override fun onStart() {
        super.onStart()
        // Draws edge to edge with a transparent status bar and background, so only the layout's
        // own views show, anchored at the bottom and as tall as their content.
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setWindowAnimations(R.style.animate_dialog)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        GlideUtils.with(this)
            .load(picture)
            .transform(RoundedCorners(10.dpToPx()))
            .into(binding.cover)
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.confirm.setOnClickListener {
            // Taps flagged by isDebounced are dropped, so one press sends a single regenerate
            // result.
            if (it.isDebounced()) {
                return@setOnClickListener
            }
            // The result goes through the parent fragment manager, so the host must register a
            // listener for REQUEST_KEY there to act on it.
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to true))
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(): DialogRegenerateBinding {
        return DialogRegenerateBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {

    }

    companion object {
        /**
         * Hosts read the Boolean stored under RESULT_KEY from the result bundle.
         */
        const val REQUEST_KEY = "regenerateRequest"
        const val RESULT_KEY = "regenerateResult"

        fun newInstance(picture: String): RegenerateDialog {
            val args = Bundle().apply {
                putString("picture", picture)
            }
            return RegenerateDialog().apply {
                arguments = args
            }
        }
    }
}
