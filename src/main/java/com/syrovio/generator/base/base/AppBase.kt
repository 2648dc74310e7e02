package com.syrovio.generator.base.base

import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User

/**
 * The signed-in user's store: the base auth manager's current user (null signs out).
 */
object AppBase {
    object UserStore {
        fun saveUser(user: User?) = BaseAuthManager.authManager().setCurrentUser(user)
    }

    fun userStore() = UserStore
}
