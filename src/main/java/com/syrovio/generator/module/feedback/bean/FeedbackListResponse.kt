package com.syrovio.generator.module.feedback.bean

/**
 * Answer of chat/user/qa/list: the conversation's messages, oldest first.
 */
data class FeedbackListResponse(
    val list: List<FeedbackMessage> = emptyList(),
)
