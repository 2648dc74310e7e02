/*
 * Offers a bottom sheet for removing a watermark, either by opening the purchase screen or by
 * watching an ad. The watch-ad path in removeWatermark picks a rewarded ad or an interstitial
 * based on which is ready, and reports success only through dismissCallback, which the caller sets
 * with setDismissCallback before showing the dialog. Closing the sheet or going to purchase
 * dismisses it without that callback.
 */
package com.syrovio.generator.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.showFragmentToastRes
import com.telsavio.handler.handler.InterstitialHandler
import com.telsavio.handler.handler.RewardHandler
import com.telsavio.telsavio.listener.RewardAdShowListener
import com.bribeza.base.app.BaseApplication
import databinding.DialogAiArtRemoveWatermarkBinding

class AiArtRemoveWaterMarkDialog: BaseDialogFragment<DialogAiArtRemoveWatermarkBinding>() {

    companion object {
        fun newInstance(): AiArtRemoveWaterMarkDialog {
            val args = Bundle()
            val fragment = AiArtRemoveWaterMarkDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Held only on this instance and not put in arguments, so it is null on a fragment rebuilt by
     * the system, and then no success is reported.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun createBinding(): DialogAiArtRemoveWatermarkBinding {
        return DialogAiArtRemoveWatermarkBinding.inflate(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                statusBarColor = android.graphics.Color.TRANSPARENT
                val layoutParams = attributes
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = layoutParams
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            }
        }
        // Back press may cancel the sheet, but taps outside it do not, so it leaves only through
        // its buttons or back.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Initialize close button
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Initialize purchase button
        binding.goPro.setOnClickListener {
            // The dialog closes right after launching purchase, and dismissCallback is not invoked
            // on this path.
            PurchaseActivity.start(requireContext(), "dialog_remove_watermark")
            dismissAllowingStateLoss()
        }

        // Initialize remove watermark button
        binding.watchAd.setOnClickListener { removeWatermark() }



    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    fun setDismissCallback(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    /**
     * Three outcomes: with neither ad type ready it shows a toast, starts loading both and stays
     * open so the user can tap again; with only an interstitial ready it shows it and reports
     * success at once; otherwise it shows a rewarded ad and reports success only when that ad
     * closes after granting the reward.
     */
    private fun removeWatermark() {
        // The application context serves the readiness checks and loading, while showing an ad
        // uses requireActivity.
        val context = BaseApplication.appContext
        if (!RewardHandler.isAnyReady(context) && !InterstitialHandler.hasCachedInterstitial(context)) {
            showFragmentToastRes(R.string.no_reward_ad)
            InterstitialHandler.preloadInterstitial(context,"ad_scenes_remove_watermark")
            RewardHandler.loadAd(context,"ad_scenes_remove_watermark")
            return
        }

        // Without a rewarded ad, an interstitial is shown and the watermark is removed right away
        if (!RewardHandler.isAnyReady(context)) {
            InterstitialHandler.showInterstitial(requireActivity(),"ad_scenes_remove_watermark",null)
            dismissCallback?.invoke()
            dismissAllowingStateLoss()
            return
        }

        // Captured by the listener below and shared between its callbacks for this one ad show.
        var isRewarded = false
        RewardHandler.showRewardedAd(requireActivity(), "ad_scenes_remove_watermark", null, object :
            RewardAdShowListener() {
            override fun onAdShown(adCacheId: String?, adPlatformType: String?, adUnitId: String?) {
                // Reset when the ad appears, so each show starts unrewarded.
                isRewarded = false
            }
            override fun onAdClicked(adCacheId: String?, adPlatformType: String?, adUnitId: String?) {

            }

            override fun onRewarded(adCacheId: String?, adPlatformType: String?, adUnitId: String?) {
                isRewarded = true
            }

            override fun onAdShowFailed(adCacheId: String?, adPlatformType: String?, adUnitId: String?) {

            }
            override fun onAdClosed(adCacheId: String?, adPlatformType: String?, adUnitId: String?) {
                // If the user closes the ad before onRewarded fires, the dialog stays open and no
                // success is reported.
                if (isRewarded) {

                    dismissCallback?.invoke()
                    dismissAllowingStateLoss()
                }
            }
        })

    }
}
