package com.syrovio.generator.module.feedback.bean

/**
 * One chat message: text or image (an uploaded URL, or a local path before sending), the time in
 * seconds, "user" or the support side's type, and its state (2 = sending failed).
 */
data class FeedbackMessage(
    var messageId: Long = 0,
    var text: String? = null,
    var image: String? = null,
    var commentTime: Long = 0,
    var messageType: String? = null,
    var state: Int = 0,
)
