/*
 * Dialog offering an HD version of an image, with buttons chosen by VIP status: VIP users get
 * cancel and confirm, others get watch-ad and go-pro. Confirm, or a successful ad start, posts
 * HD_REQUEST with HD_RESULT true and dismisses. Go-pro opens PurchaseActivity and dismisses
 * without a result, and close or cancel just dismiss. An interstitial is preloaded during setup so
 * checkAdAndProceed has a better chance of finding one ready.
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
import com.syrovio.generator.base.utils.expandTouchArea
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.util.showFragmentToastRes
import com.telsavio.handler.handler.InterstitialHandler
import com.telsavio.handler.handler.RewardHandler
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import databinding.DialogHdPictureBinding

class HdPictureDialog : BaseDialogFragment<DialogHdPictureBinding>() {

    companion object {
        const val HD_REQUEST = "hdRequest"
        const val HD_RESULT = "hdResult"

        fun newInstance() = HdPictureDialog()
    }

    override fun createBinding(): DialogHdPictureBinding =
        DialogHdPictureBinding.inflate(layoutInflater, null, false)

    /**
     * Visibility and listeners are set here rather than in initView. VIP status is read once, so a
     * change while the dialog is open does not swap the buttons.
     */
    override fun initData() {
        if (!VipInfoManager.getInstance().isVip()) {
            binding.cancel.hide()
            binding.confirm.hide()
            binding.watchAd.show()
            binding.goPro.show()
        } else {
            binding.cancel.show()
            binding.confirm.show()
            binding.watchAd.hide()
            binding.goPro.hide()
        }
        // 预加载广告
        InterstitialHandler.loadAd(BaseApplication.appContext, "ad_scenes_generate_hd_image")
        binding.close.expandTouchArea()
        binding.close.setOnClickListener {
            onCancelClicked(it)
        }

        binding.cancel.setOnClickListener {
            onCloseClicked(it)
        }

        binding.confirm.setOnClickListener {
            onConfirmClicked(it)
        }

        binding.watchAd.setOnClickListener {
            onWatchAdClicked(it)
        }

        binding.goPro.setOnClickListener {
            onGoProClicked(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * The result is posted as soon as an ad show is started. Because null callbacks are passed to
     * the ad handlers, nothing here waits for the ad to finish.
     */
    private fun onWatchAdClicked(view: View) {
        if (checkAdAndProceed()) {
            setFragmentResult(HD_REQUEST, bundleOf(HD_RESULT to true))
            dismissAllowingStateLoss()
        }
    }

    /**
     * When neither an interstitial nor a rewarded ad is ready, it shows a toast, requests both ad
     * types, returns false and leaves the dialog open. Otherwise it shows one ad and returns true.
     */
    private fun checkAdAndProceed(): Boolean {
        if (!InterstitialHandler.hasAnyAd(BaseApplication.appContext) && !RewardHandler.isAnyReady(BaseApplication.appContext)) {
            showFragmentToastRes(R.string.no_reward_ad)
            RewardHandler.loadAd(BaseApplication.appContext, "ad_scenes_generate_hd_image")
            InterstitialHandler.loadAd(BaseApplication.appContext, "ad_scenes_generate_hd_image")
            return false
        }
        // An interstitial is preferred. The rewarded ad is used only when no interstitial is
        // loaded.
        if (!InterstitialHandler.hasAnyAd(BaseApplication.appContext)) {
            RewardHandler.showRewardedAd(requireActivity(), "ad_scenes_generate_hd_image", null, null)
        } else {
            InterstitialHandler.showAd(requireActivity(), "ad_scenes_generate_hd_image", null)
        }
        return true
    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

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
        // Back presses and taps outside do not dismiss the dialog, so it closes only through its
        // buttons.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun onConfirmClicked(view: View) {
        // Returns without acting when view.isDebounced() is true.
        if (view.isDebounced()) return
        setFragmentResult(HD_REQUEST, bundleOf(HD_RESULT to true))
        dismissAllowingStateLoss()
    }

    private fun onGoProClicked(view: View) {
        if (view.isDebounced()) {
            return
        }
        PurchaseActivity.start(requireContext(), "generate_hd_image")
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
