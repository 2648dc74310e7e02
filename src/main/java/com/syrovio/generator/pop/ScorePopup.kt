/*
 * Shows a centered five-star rating dialog that the back key and outside taps cannot close.
 * onViewCreated binds the content view and attaches one shared click listener to the close button
 * and the five stars. A star tap records the score, calls RatePrompt.markRateFinished, lights the
 * stars up to the tapped one and routes on: one to three stars open FeedbackActivity and dismiss
 * at once, while four or five open the store page and dismiss 500 ms later.
 */
package com.syrovio.generator.pop

import android.app.Activity
import android.view.Gravity
import android.view.View

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.RatePrompt
import com.syrovio.generator.module.feedback.FeedbackActivity
import com.bribeza.base.util.HandlerUtils
import com.bribeza.base.util.MarketUtils

import valderel.ScorePopupBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class ScorePopup(val activity: Activity) : BasePopupWindow(activity) {
    private var binding = ScorePopupBinding.inflate(activity.layoutInflater).apply {
        setContentView(root)
    }
    /**
     * Last tapped star count, from 1 to 5; it stays 0 until a star is tapped.
     */
    private var score = 0

    init {
        setPopupGravity(Gravity.CENTER)
        setBackPressEnable(false)
        // With back press and outside taps disabled, the close button and the star taps are the
        // only ways this popup dismisses itself.
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        hideKeyboardOnShow(true)
        setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow())
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Called from setContentView in binding's own initializer, before the field is assigned.
        binding = ScorePopupBinding.bind(contentView)
        val views = listOf(binding.close, binding.startOne, binding.startTwo, binding.startThree, binding.startFour, binding.startFive)
        // One listener serves all six views; the when below picks the branch by comparing the
        // clicked view against each binding view.
        val onClickListener = View.OnClickListener {
            // A tap for which isDebounced returns true is dropped before any branch runs, so it
            // neither changes the score nor navigates.
            if (it.isDebounced()) {
                return@OnClickListener
            }
            when (it) {
                binding.close -> {
                    dismiss()
                }
                binding.startOne -> {
                    score = 1
                    RatePrompt.markRateFinished()
                    binding.startOne.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startTwo.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.startThree.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.startFour.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.startFive.setImageResource(R.drawable.neo_ic_star_normal)
                    goFeedBack()
                }
                binding.startTwo -> {
                    score = 2
                    RatePrompt.markRateFinished()
                    binding.startOne.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startTwo.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startThree.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.startFour.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.startFive.setImageResource(R.drawable.neo_ic_star_normal)
                    goFeedBack()
                }
                // Example: tapping the third star sets score to 3, shows stars one to three as
                // selected and four and five as normal, then opens feedback.
                binding.startThree -> {
                    score = 3
                    RatePrompt.markRateFinished()
                    binding.startOne.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startTwo.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startThree.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startFour.setImageResource(R.drawable.neo_ic_star_normal)
                    binding.startFive.setImageResource(R.drawable.neo_ic_star_normal)
                    goFeedBack()
                }
                binding.startFour -> {
                    score = 4
                    RatePrompt.markRateFinished()
                    binding.startOne.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startTwo.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startThree.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startFour.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startFive.setImageResource(R.drawable.neo_ic_star_normal)
                    // From four stars up the flow goes to the store page instead of feedback.
                    goGooglePlay()
                }
                binding.startFive -> {
                    score = 5
                    RatePrompt.markRateFinished()
                    binding.startOne.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startTwo.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startThree.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startFour.setImageResource(R.drawable.neo_ic_star_selected)
                    binding.startFive.setImageResource(R.drawable.neo_ic_star_selected)
                    goGooglePlay()
                }
            }
        }
        views.forEach {
            // The safe call skips any of these views that is null in the binding; such a view gets
            // no listener.
            it?.setOnClickListener(onClickListener)
        }
    }

    private fun goFeedBack() {
        FeedbackActivity.start(activity)
        dismiss()
    }

    private fun goGooglePlay() {
        MarketUtils.openMarket(activity, "com.syrovio.generator.ai.moe")

        // The dismiss is posted to the main handler 500 ms later, unlike goFeedBack, which
        // dismisses right after starting the activity.
        HandlerUtils.mainHandler().postDelayed({
            dismiss()
        }, 500)
    }
}
