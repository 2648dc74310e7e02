package com.syrovio.generator.module.login.bean.response

/**
 * Answer of user/benefit: picture and video generations left.
 */
data class UserBenefitResponse(
    val imageTimes: Long = 0,
    val videoTimes: Long = 0,
)
