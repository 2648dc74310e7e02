package com.syrovio.generator.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.cloud.AdShowManager
import com.syrovio.generator.base.utils.ViewUtils
import com.syrovio.generator.common.EventBus
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.ToastHelper
import com.syrovio.generator.util.UsageLimitManager
import com.blankj.utilcode.util.poolside_2
import com.telsavio.handler.handler.InterstitialAdHandler
import com.telsavio.handler.handler.RewardAdHandler
import com.telsavio.telsavio.listener.RewardAdShowListener
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.gone
import com.bribeza.base.util.visible

import databinding.DialogLimitUseBinding
import event.GoAiArtEvent

/**
 * Bottom dialog offering a reward ad, a jump to HomeActivity or a purchase. Which of these is
 * offered depends on source and the UsageLimitManager limits.
 */
class LimitUseDialog : BaseDialogFragment<DialogLimitUseBinding>() {
    companion object {
        fun newInstance(source: String): LimitUseDialog {
            val bundle = Bundle()
            bundle.putString("source", source)
            val dialog = LimitUseDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Held only in this field, not in arguments, so a recreated dialog has no callback until it is
     * set again. Runs only after an ad closes successfully.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * A missing argument or key falls back to "no source", which takes the image-to-image branch
     * in initView and the "default" scene in onPurchaseClick.
     */
    private val source: String by lazy {
        arguments?.getString("source", "no source") ?: "no source"
    }

    fun setDismissCallback(listener: () -> Unit) {
        dismissCallback = listener
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.addClickScale(getBinding().close)
        getBinding().close.setOnClickListener {
            onCloseClick(it)
        }

        getBinding().watchAd.setOnClickListener {
            onWatchAdClick(it)
        }

        // The watchAd label also works as state: onWatchAdClick and onPurchaseClick compare it
        // with watch_ad, so changing a label here changes what both clicks do.
        if (source == "ad_scenes_txt2img_limit_count") {
            if (UsageLimitManager.isTextToImageLimitReached()) {
                getBinding().content.setText(requireContext().resources.getText(R.string.ai_count_limit_content))
                getBinding().watchAd.gone()
            } else {
                getBinding().watchAd.setText(requireContext().resources.getText(R.string.watch_ad))
                getBinding().watchAd.visible()
                getBinding().content.setText(requireContext().resources.getText(R.string.ai_art_ads_content))
            }
        } else {
            // Every source other than the text-to-image one is handled as image-to-image. With
            // that limit reached, no ad is offered. The button comes back as a go_ai_art link only
            // while text-to-image still has uses left.
            if (UsageLimitManager.isImageToImageLimitReached()) {
                getBinding().content.setText(requireContext().resources.getText(R.string.ai_count_limit_content))
                getBinding().watchAd.gone()
                if (!UsageLimitManager.isTextToImageLimitReached()) {
                    getBinding().watchAd.visible()
                    getBinding().watchAd.setText(requireContext().resources.getText(R.string.go_ai_art))
                }
            } else {
                getBinding().watchAd.visible()
                getBinding().watchAd.setText(requireContext().resources.getText(R.string.watch_ad))
                getBinding().content.setText(requireContext().resources.getText(R.string.ai_art_ads_content))
            }
        }
        getBinding().purchase.setOnClickListener {
            onPurchaseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onWatchAdClick(view: View) {
        // A watch_ad label selects the ad path. Any other label (go_ai_art) posts GoAiArtEvent and
        // goes to HomeActivity.
        if (getBinding().watchAd.text == requireContext().resources.getText(R.string.watch_ad)) {
            showRewardAd()
        } else {
            EventBus.post(GoAiArtEvent())
            poolside_2.valmelia(HomeActivity::class.java)
        }
    }

    private fun showRewardAd() {
        // set once the reward has been earned
        var granted = false
        val baseApplication = BaseApplication.Companion
        // With nothing ready, this tap shows only a toast and preloads both kinds of ad, so a
        // later tap may succeed.
        if (!RewardAdHandler.isAdReady(baseApplication.appContext) &&
            !InterstitialAdHandler.isAdReady(baseApplication.appContext)
        ) {
            ToastHelper.showToast(this, R.string.no_reward_ad)
            InterstitialAdHandler.loadAd(baseApplication.appContext, source)
            RewardAdHandler.loadAd(baseApplication.appContext, source)
        } else if (!AdShowManager.isInterstitialForRewardEnabled() &&
            !RewardAdHandler.isAdReady(baseApplication.appContext)
        ) {
            // Only an interstitial is ready but it may not stand in for a reward, so only the
            // reward ad is reloaded.
            ToastHelper.showToast(this, R.string.no_reward_ad)
            RewardAdHandler.loadAd(baseApplication.appContext, source)
        } else {
            if (!RewardAdHandler.isAdReady(baseApplication.appContext)) {
                // no reward ad ready: an interstitial stands in for it
                InterstitialAdHandler.showAd(
                    requireActivity(), source,
                    object : com.telsavio.telsavio.listener.AdShowListener {
                        override fun onAdClicked(adSource: String?, adId: String?, adScene: String?) {

                        }

                        override fun onAdShown(adSource: String?, adId: String?, adScene: String?) {

                        }

                        // Closing the interstitial always counts as success, since it gives no
                        // reward signal to wait for.
                        override fun onAdClosed(adSource: String?, adId: String?, adScene: String?) {
                            dismissCallback?.invoke()
                            dismissAllowingStateLoss()
                        }
                    })
            } else {
                RewardAdHandler.showAd(
                    requireActivity(), source, null, object : RewardAdShowListener() {
                        override fun onRewarded(adSource: String?, adId: String?, adScene: String?) {
                            granted = true
                        }

                        override fun onAdClicked(adSource: String?, adId: String?, adScene: String?) {
                        }

                        // Reset on show so that only a reward earned during this showing counts.
                        override fun onAdShown(adSource: String?, adId: String?, adScene: String?) {
                            granted = false
                        }

                        override fun onAdShowFailed(adSource: String?, adId: String?, adScene: String?) {
                        }

                        // Closing without onRewarded leaves the dialog open and skips
                        // dismissCallback.
                        override fun onAdClosed(adSource: String?, adId: String?, adScene: String?) {
                            if (granted) {
                                dismissCallback?.invoke()
                                dismissAllowingStateLoss()
                            }
                        }

                    })
            }
        }
    }

    private fun onPurchaseClick(view: View) {
        // Scene passed to PurchaseActivity. For example, source "ad_scenes_tpl_limit_count" with
        // the go_ai_art label gives "img2img_limit_dialog_no_ad", and an unknown source always
        // gives "default".
        val scene = if (getBinding().watchAd.text == requireContext().resources.getText(R.string.watch_ad)) {
            when (source) {
                "ad_scenes_txt2img_limit_count" -> {
                    "text2img_limit_dialog"
                }
                "ad_scenes_tpl_limit_count" -> {
                    "img2img_limit_dialog"
                }
                else -> {
                    "default"
                }
            }
        } else {
            when (source) {
                "ad_scenes_txt2img_limit_count" -> {
                    "text2img_limit_dialog_no_ad"
                }
                "ad_scenes_tpl_limit_count" -> {
                    "img2img_limit_dialog_no_ad"
                }
                else -> {
                    "default"
                }
            }
        }
        PurchaseActivity.start(requireContext(), scene)
        dismissAllowingStateLoss()
    }

    override fun initData() {
    }

    override fun createBinding(): DialogLimitUseBinding {
        return DialogLimitUseBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Full width, pinned to the bottom, content height and a transparent window background. Back
     * or a tap outside dismisses.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let {
            window.statusBarColor = Color.TRANSPARENT
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
