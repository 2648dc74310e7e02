/*
 * Bottom dialog where the user picks a gender and a skin tone, then returns both choices to the
 * caller through the fragment result API. newInstance stores the current values in the arguments.
 * initView wires every option view to one of two click handlers, then replays the stored values
 * with performClick, so the same handler both highlights the option and fills selectedGender or
 * selectedSkin. Confirm posts those two fields under GENDER_REQUEST and dismisses, while close
 * dismisses with no result. Each option tap, including the replayed ones, sends a SexInfoReport
 * event.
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
import com.syrovio.generator.base.report.SexInfoReport
import com.syrovio.generator.base.utils.expandTouchArea
import valderel.DialogGenderSelectorBinding

class GenderSelectorDialog : BaseDialogFragment<DialogGenderSelectorBinding>() {

    companion object {
        const val GENDER_REQUEST = "genderRequest"
        const val SKIN_KEY = "skinKey"
        const val GENDER_KEY = "genderKey"
        /**
         * Either value may be null. A value that matches no option tag falls back to the unselect
         * option when initView runs.
         */
        fun newInstance(gender: String?, skin: String?) =
            GenderSelectorDialog().apply {
                arguments = bundleOf(GENDER_KEY to gender, SKIN_KEY to skin)
            }

    }

    override fun createBinding(): DialogGenderSelectorBinding =
        DialogGenderSelectorBinding.inflate(layoutInflater, null, false)

    /**
     * Read from the arguments once, on first use in initView.
     */
    private val genderArg: String? by lazy { arguments?.getString(GENDER_KEY) }
    private val skinArg: String? by lazy { arguments?.getString(SKIN_KEY) }

    /**
     * Hold the tag of the currently highlighted option. They stay null until initView replays the
     * arguments, and become null again whenever a view without a String tag is chosen.
     */
    private var selectedGender: String? = null
    private var selectedSkin: String? = null

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.closeButton.expandTouchArea()
        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
        binding.confirmButton.setOnClickListener {
            onSaveClicked(it)
        }
        
        // These tags must be set before the preselection clicks below, because the click handler
        // copies the tag into selectedGender.
        binding.femaleIcon.tag = "female"
        binding.maleIcon.tag = "male"
        binding.unselectGender.setOnClickListener {
            onGenderClicked(it)
        }
        binding.femaleIcon.setOnClickListener {
            onGenderClicked(it)
        }
        binding.maleIcon.setOnClickListener {
            onGenderClicked(it)
        }

        binding.unselectSkin.setOnClickListener {
            onSkinClicked(it)
        }
        binding.darkSkin.setOnClickListener {
            onSkinClicked(it)
        }
        binding.yellowSkin.setOnClickListener {
            onSkinClicked(it)
        }
        binding.whiteSkin.setOnClickListener {
            onSkinClicked(it)
        }
        // Preselect the options passed in the arguments
        when (genderArg) {
            "female" -> binding.femaleIcon.performClick()
            "male" -> binding.maleIcon.performClick()
            else -> binding.unselectGender.performClick()
        }
        // Set before the skin preselection for the same reason. The unselect views get no tag
        // here.
        binding.darkSkin.tag = "black_skin"
        binding.yellowSkin.tag = "yellow_skin"
        binding.whiteSkin.tag = "white_skin"
        // For example, a skinArg of "white_skin" clicks whiteSkin, which highlights it and sets
        // selectedSkin to "white_skin". A null or unknown skinArg clicks unselectSkin.
        when (skinArg) {
            "black_skin" -> binding.darkSkin.performClick()
            "yellow_skin" -> binding.yellowSkin.performClick()
            "white_skin" -> binding.whiteSkin.performClick()
            else -> binding.unselectSkin.performClick()
        }
    }

    /**
     * Applied in onStart, once the dialog's window exists. The window is drawn edge to edge with a
     * transparent status bar and background, and is anchored to the bottom at full width and
     * content height.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Both values may be null. The listener registered for GENDER_REQUEST reads them with
     * GENDER_KEY and SKIN_KEY.
     */
    private fun onSaveClicked(view: View) {
        SexInfoReport.reportSexInfo(SexInfoReport.SAVE)
        setFragmentResult(
            GENDER_REQUEST,
            bundleOf(
                GENDER_KEY to selectedGender,
                SKIN_KEY to selectedSkin
            )
        )
        dismissAllowingStateLoss()
    }

    /**
     * Works like a radio group: the tapped view gets bg_gender and the other two lose their
     * background (resource 0), so only the tapped one of the three stays highlighted.
     */
    private fun onGenderClicked(view: View) {
        SexInfoReport.reportSexInfo(SexInfoReport.GENDER)
        binding.unselectGender.setBackgroundResource(if (view == binding.unselectGender) R.drawable.bg_gender else 0)
        binding.femaleIcon.setBackgroundResource(if (view == binding.femaleIcon) R.drawable.bg_gender else 0)
        binding.maleIcon.setBackgroundResource(if (view == binding.maleIcon) R.drawable.bg_gender else 0)
        selectedGender = view.tag as? String
    }

    /**
     * Uses the same single-highlight scheme across the four skin views, and selectedSkin takes the
     * tapped view's tag.
     */
    private fun onSkinClicked(view: View) {
        SexInfoReport.reportSexInfo(SexInfoReport.SKIN_COLOR)
        binding.unselectSkin.setBackgroundResource(if (view == binding.unselectSkin) R.drawable.bg_gender else 0)
        binding.darkSkin.setBackgroundResource(if (view == binding.darkSkin) R.drawable.bg_gender else 0)
        binding.yellowSkin.setBackgroundResource(if (view == binding.yellowSkin) R.drawable.bg_gender else 0)
        binding.whiteSkin.setBackgroundResource(if (view == binding.whiteSkin) R.drawable.bg_gender else 0)
        selectedSkin = view.tag as? String
    }
}
