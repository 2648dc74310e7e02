package com.syrovio.generator.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.setViewAlpha
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.showToast
import com.telsavio.handler.handler.InterstitialAdHandler
import com.telsavio.handler.handler.RewardAdHandler
import com.telsavio.telsavio.listener.RewardAdListener
import com.bribeza.base.app.BaseApplication
import databinding.AiArtRemoveWaterMarkBinding

/**
 * Bottom sheet offering watermark removal by purchase or by watching an ad. dismissCallback runs
 * only on the ad paths, never on close or purchase.
 */
class AiArtRemoveWaterMarkDialog: BaseDialogFragment<AiArtRemoveWaterMarkBinding>() {

    companion object {
        fun newInstance(): AiArtRemoveWaterMarkDialog {
            val args = Bundle()
            val fragment = AiArtRemoveWaterMarkDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var dismissCallback: (() -> Unit)? = null

    override fun createBinding(): AiArtRemoveWaterMarkBinding {
        return AiArtRemoveWaterMarkBinding.inflate(layoutInflater, null, false)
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
        // Back press dismisses the sheet, but a tap outside it does not.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Initialize close button
        binding.close.setViewAlpha()
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Initialize purchase button
        binding.purchaseButton.setOnClickListener {
            PurchaseActivity.start(requireContext(), "dialog_remove_watermark")
            dismissAllowingStateLoss()
        }

        // Initialize remove watermark button
        binding.removeButton.setOnClickListener { removeWatermark() }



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

    private fun removeWatermark() {
        // The application context is enough for readiness checks and loading. Showing an ad needs
        // the activity.
        val context = BaseApplication.appContext
        // When neither ad is ready, both kinds are requested and the sheet stays open. A later tap
        // can then find one loaded.
        if (!RewardAdHandler.isRewardLoaded(context) && !InterstitialAdHandler.isInterstitialReady(context)) {
            showToast(R.string.no_reward_ad)
            InterstitialAdHandler.loadInterstitial(context,"ad_scenes_remove_watermark")
            RewardAdHandler.loadRewardAd(context,"ad_scenes_remove_watermark")
            return
        }

        // Without a rewarded ad, an interstitial is shown and the watermark is removed right away
        if (!RewardAdHandler.isRewardLoaded(context)) {
            InterstitialAdHandler.showInterstitial(requireActivity(),"ad_scenes_remove_watermark",null)
            // This runs as soon as showInterstitial returns, without waiting for the ad to close
            // or checking that it was shown.
            dismissCallback?.invoke()
            dismissAllowingStateLoss()
            return
        }

        // Records whether the current showing earned its reward. It is reset on show, so only
        // onRewarded from this showing counts.
        var isRewarded = false
        RewardAdHandler.showRewardAd(requireActivity(), "ad_scenes_remove_watermark", null, object :
            RewardAdListener() {
            override fun onAdShow(placement: String?, adType: String?, id: String?) {
                isRewarded = false
            }
            override fun onAdClicked(placement: String?, adType: String?, id: String?) {

            }

            override fun onRewarded(placement: String?, adType: String?, id: String?) {
                isRewarded = true
            }

            override fun onAdFailed(placement: String?, adType: String?, id: String?) {

            }
            override fun onAdClosed(placement: String?, adType: String?, id: String?) {
                // Closing the ad before the reward leaves the sheet open and skips the callback.
                if (isRewarded) {

                    dismissCallback?.invoke()
                    dismissAllowingStateLoss()
                }
            }
        })

    }
}
