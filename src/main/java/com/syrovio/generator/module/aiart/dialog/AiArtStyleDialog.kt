/*
 * Shows art styles from the activity-shared AiArtViewModel in a three-column grid and returns the
 * tapped style to the caller. The caller builds the dialog with newInstance, passing the current
 * style id, which the adapter preselects. A tap sends the id back as a fragment result under
 * REQUEST_KEY and then dismisses the dialog. Styles arrive by collecting the view model's flow,
 * and only successful resources update the list. onStart sets the window's size and position, and
 * onViewCreated sets its animation.
 */
package com.syrovio.generator.module.aiart.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.Status
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.launch
import valderel.DialogAiArtStyleBinding

class AiArtStyleDialog : BaseDialogFragment<DialogAiArtStyleBinding>() {

    /**
     * activityViewModels scopes this instance to the host activity, so styles already loaded there
     * are reused rather than fetched again.
     */
    private val viewModel: AiArtViewModel by activityViewModels()
    private val styleAdapter by lazy { AiArtStyleAdapter() }

    override fun createBinding(): DialogAiArtStyleBinding {
        return DialogAiArtStyleBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Three-column grid with fixed horizontal and vertical spacing
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                SizeUtils.dp2px(9.5f),
                SizeUtils.dp2px(11.5f)
            )
        )
        binding.recyclerView.adapter = styleAdapter

        // An absent or blank id leaves no style preselected.
        arguments?.getString(ARG_STYLE_ID, "")?.let { styleId ->
            if (styleId.isNotBlank()) {
                styleAdapter.selectStyle(styleId)
            }
        }

        styleAdapter.setOnSelectedListener { styleId ->
            val result = Bundle().apply {
                putString(ARG_STYLE_ID, styleId)
            }
            // Listeners registered on the parent fragment manager under REQUEST_KEY read the
            // chosen id from the bundle under ARG_STYLE_ID.
            setFragmentResult(REQUEST_KEY, result)
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // Non-success resources are skipped, so the grid keeps its previous list until a
            // success arrives.
            viewModel.getStylesFlow().collect { resource ->
                if (resource.status == Status.SUCCESS) {
                    styleAdapter.submitList(resource.data)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            statusBarColor = Color.TRANSPARENT

            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Integer arithmetic multiplies before dividing, so a 2340 px screen gives 2340 *
                // 62 / 78 = 1860 px.
                height = ScreenUtils.getScreenHeight() * 62 / 78
            }

            // This clears the default window background, so only the layout's own background is
            // drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    companion object {

        const val ARG_STYLE_ID = "styleId"
        const val REQUEST_KEY = "ai_art_style_request_key"
        fun newInstance(styleId: String?): AiArtStyleDialog {
            val args = Bundle().apply {
                // A null id stores no argument, and initView then reads an empty string and skips
                // preselection.
                if (styleId != null) {
                    putString(ARG_STYLE_ID, styleId)
                }
            }
            return AiArtStyleDialog().apply {
                arguments = args
            }
        }
    }
}
