/*
 * Starts the Play in-app review flow for a live activity. A ReviewManager built on the application
 * context requests review info asynchronously, and the completion listener launches the flow on
 * the given activity.
 */
package com.syrovio.generator.base.utils

import android.app.Activity

import com.google.android.play.core.review.ReviewManagerFactory
import com.bribeza.base.app.BaseApplication

class ReviewHelper {
    companion object {

        /**
         * 弹出应用内打分弹窗
         */
        fun requestReview(activity: Activity?) {
            // A null, finishing or destroyed activity returns at once, before any manager is
            // created.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            
            try {
                val manager = ReviewManagerFactory.create(BaseApplication.appContext)
                val request = manager.requestReviewFlow()
                
                // The flow launches only when task.isSuccessful is true, and otherwise nothing is
                // shown. Only synchronous exceptions reach the catch.
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        manager.launchReviewFlow(activity, reviewInfo)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
