package com.syrovio.generator.pop

import android.app.Activity
import android.view.Gravity
import android.view.View

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.ClickUtils
import com.syrovio.generator.base.utils.RatingUtils
import com.syrovio.generator.module.feedback.FeedbackActivity
import com.bribeza.base.util.HandlerUtils
import com.bribeza.base.util.MarketUtils

import databinding.PopupScoreBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.poolside_2
import razerdp.util.animation.stylolite_2

/**
 * Rating popup. One to three stars open feedback and dismiss, while four or five open the market
 * listing and dismiss 500 ms later. Back press and outside taps do not close it.
 */
class ScorePopup(val activity: Activity) : BasePopupWindow(activity) {
    private var binding = PopupScoreBinding.inflate(activity.layoutInflater).apply {
        setContentView(root)
    }
    private var score = 0

    init {
        setPopupGravity(Gravity.CENTER)
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        hideKeyboardOnDismiss(true)
        setShowAnimation(stylolite_2.poolside().dispirit(poolside_2.oxyphil).homme())
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val views = listOf(binding.close, binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
        val onClickListener = View.OnClickListener {
            // Fast repeat taps are dropped, so one rating cannot open feedback or the market
            // twice.
            if (ClickUtils.isFastClick(it)) {
                return@OnClickListener
            }
            when (it) {
                binding.close -> {
                    dismiss()
                }
                // Each star fills itself and every lower star and clears the higher ones. For
                // example, star3 shows stars 1 to 3 selected and 4 to 5 normal. Every star records
                // a rating before navigating away.
                binding.star1 -> {
                    score = 1
                    RatingUtils.recordRating()
                    binding.star1.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star2.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.star3.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.star4.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.star5.setImageResource(R.drawable.neo_ic_star_normal)
                    goFeedBack()
                }
                binding.star2 -> {
                    score = 2
                    RatingUtils.recordRating()
                    binding.star1.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star2.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star3.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.star4.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.star5.setImageResource(R.drawable.neo_ic_star_normal)
                    goFeedBack()
                }
                binding.star3 -> {
                    score = 3
                    RatingUtils.recordRating()
                    binding.star1.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star2.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star3.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star4.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.star5.setImageResource(R.drawable.neo_ic_star_normal)
                    goFeedBack()
                }
                binding.star4 -> {
                    score = 4
                    RatingUtils.recordRating()
                    binding.star1.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star2.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star3.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star4.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star5.setImageResource(R.drawable.neo_ic_star_normal)
                    goGooglePlay()
                }
                binding.star5 -> {
                    score = 5
                    RatingUtils.recordRating()
                    binding.star1.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star2.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star3.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star4.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.star5.setImageResource(R.drawable.neo_ic_star_selected)
                    goGooglePlay()
                }
            }
        }
        views.forEach {
            // Views that are null in the binding get no listener.
            it?.setOnClickListener(onClickListener)
        }
    }

    private fun goFeedBack() {
        // Feedback is started before dismiss, using the activity as context.
        FeedbackActivity.start(activity)
        dismiss()
    }

    private fun goGooglePlay() {
        MarketUtils.openMarket(activity, "com.syrovio.generator.ai.moe")

        // Dismiss is posted to the main handler 500 ms after the market is opened instead of
        // running at once.
        HandlerUtils.mainHandler().postDelayed({
            dismiss()
        }, 500)
    }
}
