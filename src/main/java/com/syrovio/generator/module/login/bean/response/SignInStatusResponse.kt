package com.syrovio.generator.module.login.bean.response

/**
 * Answer of login/status.
 */
data class SignInStatusResponse(
    val isLogin: Boolean = false,
)
