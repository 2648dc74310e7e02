package com.syrovio.generator.module.feedback.bean

/**
 * Answer of chat/user/qa/unread: support messages not read yet.
 */
data class FeedbackUnreadResponse(
    val unread: Int = 0,
)
