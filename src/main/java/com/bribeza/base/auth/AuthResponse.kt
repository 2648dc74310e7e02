package com.bribeza.base.auth

import com.bribeza.base.auth.bean.UserProfile

/**
 * Answer of the visitor login: the new user's uid, token and profile.
 */
class AuthResponse {
    var uid: String = ""
    var token: String = ""
    var profile: UserProfile? = null
}
