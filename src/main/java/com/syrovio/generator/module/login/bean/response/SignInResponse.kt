package com.syrovio.generator.module.login.bean.response

import com.syrovio.generator.module.login.bean.response.UserProfile

/**
 * Answer of login/google: the account, its VIP flag (1 = VIP), whether its benefits are bound
 * (0 = not yet), and the profile of the platform signed in with.
 */
data class SignInResponse(
    val uid: String = "",
    val token: String = "",
    val isVip: Int = 0,
    val platBindStatus: Int = 0,
    val google: UserProfile? = null,
    val facebook: UserProfile? = null,
)
