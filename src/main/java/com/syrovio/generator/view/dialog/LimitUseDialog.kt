/*
 * Shows a dialog anchored to the bottom of the screen after a generation limit is hit. It lets the
 * user watch an ad, jump to the home screen or open the purchase screen. newInstance stores source
 * in the arguments, and initView reads it with UserLimits to choose the content text and the label
 * and visibility of the watchAd button. The click handlers then branch on that label: watch_ad
 * leads to showRewardAd, any other label to HomeActivity, and the purchase scene name also depends
 * on it. A completed ad run invokes the callback given to setDismissCallback and dismisses the
 * dialog.
 */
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
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.EventBus
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.UserLimits
import com.syrovio.generator.util.showFragmentToastRes
import com.blankj.utilcode.util.ActivityUtils
import com.telsavio.handler.handler.InterstitialHandler
import com.telsavio.handler.handler.RewardHandler
import com.telsavio.telsavio.listener.RewardAdShowListener
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.hide
import com.bribeza.base.util.show

import databinding.DialogLimitUseBinding
import event.ShowAiArtEvent

/**
 * Bottom dialog offering a reward ad, a jump to HomeActivity or a purchase. Which of these is
 * offered depends on source and the UserLimits limits.
 */
class LimitUseDialog : BaseDialogFragment<DialogLimitUseBinding>() {
    companion object {
        /**
         * source is kept in the arguments bundle so the lazy source property can read it back.
         * initView and onPurchaseClick compare it against ad_scenes_txt2img_limit_count and
         * ad_scenes_tpl_limit_count.
         */
        fun newInstance(source: String): LimitUseDialog {
            val bundle = Bundle()
            bundle.putString("source", source)
            val dialog = LimitUseDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Invoked only when an ad path counts as completed: when an interstitial closes, or when a
     * rewarded ad closes after onRewarded. The close and purchase buttons dismiss the dialog
     * without invoking it.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Read on first use. It falls back to no source when the arguments or the key are missing,
     * which sends initView to the template branch and gives onPurchaseClick the default scene.
     */
    private val source: String by lazy {
        arguments?.getString("source", "no source") ?: "no source"
    }

    fun setDismissCallback(listener: () -> Unit) {
        dismissCallback = listener
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener {
            onCloseClick(it)
        }

        binding.watchAd.setOnClickListener {
            onWatchAdClick(it)
        }

        // For a text-to-image source: if the reward quota is used up, the button is hidden and
        // only the limit text shows; otherwise the button offers an ad.
        if (source == "ad_scenes_txt2img_limit_count") {
            if (UserLimits.txt2imgRewardReached()) {
                binding.content.setText(requireContext().resources.getText(R.string.ai_count_limit_content))
                binding.watchAd.hide()
            } else {
                binding.watchAd.setText(requireContext().resources.getText(R.string.watch_ad))
                binding.watchAd.show()
                binding.content.setText(requireContext().resources.getText(R.string.ai_art_ads_content))
            }
        } else {
            // Every other source is checked against the template quota. Example: tpl2img reached
            // but txt2img not reached gives the limit text plus a visible button labelled
            // go_ai_art, which onWatchAdClick turns into a jump to HomeActivity. If both are
            // reached, the button stays hidden.
            if (UserLimits.tpl2imgRewardReached()) {
                binding.content.setText(requireContext().resources.getText(R.string.ai_count_limit_content))
                binding.watchAd.hide()
                if (!UserLimits.txt2imgRewardReached()) {
                    binding.watchAd.show()
                    binding.watchAd.setText(requireContext().resources.getText(R.string.go_ai_art))
                }
            } else {
                binding.watchAd.show()
                binding.watchAd.setText(requireContext().resources.getText(R.string.watch_ad))
                binding.content.setText(requireContext().resources.getText(R.string.ai_art_ads_content))
            }
        }
        binding.purchase.setOnClickListener {
            onPurchaseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onWatchAdClick(view: View) {
        // A watch_ad label selects the ad path. Any other label (go_ai_art) posts ShowAiArtEvent and
        // goes to HomeActivity.
        if (binding.watchAd.text == requireContext().resources.getText(R.string.watch_ad)) {
            showRewardAd()
        } else {
            EventBus.postEvent(ShowAiArtEvent())
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
    }

    private fun showRewardAd() {
        // set once the reward has been earned
        var granted = false
        val baseApplication = BaseApplication.Companion
        // Case one: neither a rewarded nor an interstitial ad is loaded. The user is told no ad is
        // available, and both kinds are requested for source so a later tap can find one.
        if (!RewardHandler.isAnyReady(baseApplication.appContext) &&
            !InterstitialHandler.hasAnyAd(baseApplication.appContext)
        ) {
            showFragmentToastRes(R.string.no_reward_ad)
            InterstitialHandler.loadAd(baseApplication.appContext, source)
            RewardHandler.loadAd(baseApplication.appContext, source)
        } else if (!AdShowManager.isAdAllowed() &&
            !RewardHandler.isAnyReady(baseApplication.appContext)
        ) {
            // Case two: AdShowManager disallows showing and no rewarded ad is loaded, so only a
            // rewarded load is started.
            showFragmentToastRes(R.string.no_reward_ad)
            RewardHandler.loadAd(baseApplication.appContext, source)
        } else {
            // Reaching here means either a rewarded ad is ready, or an interstitial is loaded and
            // AdShowManager allows showing it.
            if (!RewardHandler.isAnyReady(baseApplication.appContext)) {
                // no reward ad ready: an interstitial stands in for it
                InterstitialHandler.showAd(
                    requireActivity(), source,
                    object : com.telsavio.telsavio.listener.AdShowListener {
                        override fun onAdClicked(adSource: String?, adId: String?, adScene: String?) {

                        }

                        override fun onAdShown(adSource: String?, adId: String?, adScene: String?) {

                        }

                        // Closing the interstitial counts as completion; there is no reward check
                        // on this path.
                        override fun onAdClosed(adSource: String?, adId: String?, adScene: String?) {
                            dismissCallback?.invoke()
                            dismissAllowingStateLoss()
                        }
                    })
            } else {
                // granted is cleared when the ad is shown and set by onRewarded. onAdClosed
                // therefore dismisses only if the reward was earned during this showing. Closing
                // early leaves the dialog open for another try.
                RewardHandler.showRewardedAd(
                    requireActivity(), source, null, object : RewardAdShowListener() {
                        override fun onRewarded(adSource: String?, adId: String?, adScene: String?) {
                            granted = true
                        }

                        override fun onAdClicked(adSource: String?, adId: String?, adScene: String?) {
                        }

                        override fun onAdShown(adSource: String?, adId: String?, adScene: String?) {
                            granted = false
                        }

                        override fun onAdShowFailed(adSource: String?, adId: String?, adScene: String?) {
                        }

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
        // The scene name depends on both the label and source. Example: source
        // ad_scenes_txt2img_limit_count with label watch_ad gives text2img_limit_dialog, and with
        // any other label gives text2img_limit_dialog_no_ad. An unrecognised source gives default
        // either way.
        val scene = if (binding.watchAd.text == requireContext().resources.getText(R.string.watch_ad)) {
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
     * Styles the dialog window as a full-width sheet at the bottom of the screen with a
     * transparent background. The back key or a tap outside the dialog cancels it.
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

    /**
     * Applies the animate_dialog style to the window's enter and exit animations.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
