package com.syrovio.generator.module.feedback.bean.request

/**
 * Body of chat/user/qa: the conversation (the device id), the sender's VIP state and the messages.
 */
data class AddFeedbackParams(
    var conversationId: String = "",
    var vipStatus: Boolean = false,
    val messages: MutableList<AddFeedbackMessage> = mutableListOf(),
)
