package com.syrovio.generator.module.feedback.bean.request

/**
 * One message of chat/user/qa: a text, or an image as its uploaded access URL.
 */
data class AddFeedbackMessage(
    var text: String? = null,
    var image: String? = null,
)
