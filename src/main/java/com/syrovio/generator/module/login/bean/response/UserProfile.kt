package com.syrovio.generator.module.login.bean.response

/**
 * The profile of the platform signed in with, as login/google answers it.
 */
data class UserProfile(
    val mail: String = "",
    val avatar: String? = null,
    val catName: String? = null,
    val cnl: String? = null,
    val phone: String? = null,
    val nickname: String? = null,
    val plat: String = "",
)
