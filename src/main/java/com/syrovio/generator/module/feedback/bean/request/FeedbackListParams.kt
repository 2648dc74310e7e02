package com.syrovio.generator.module.feedback.bean.request

/**
 * Body of chat/user/qa/list.
 */
data class FeedbackListParams(val conversationId: String)
