package com.syrovio.generator.common

import com.syrovio.generator.module.feedback.bean.FeedbackUnreadResponse

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object FeedbackUnreadCounter {
    /**
     * Starts from a default FeedbackUnreadResponse, so readers have a value before any update.
     */
    private val mutableUnreadCount = MutableStateFlow(FeedbackUnreadResponse())  //全局未读数
    /**
     * Exposed read-only; only updateUnreadCount changes the value.
     */
    val unreadCount: StateFlow<FeedbackUnreadResponse> = mutableUnreadCount.asStateFlow()

    fun updateUnreadCount(count: FeedbackUnreadResponse) {
        mutableUnreadCount.value = count
    }
}
