/*
 * Holds one sign-in provider entry: its type, whether it is bound or logged in, and its email.
 * Gson fills it, and it is Serializable.
 */
package com.syrovio.generator.module.login.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccountLoginInfo(
    @SerializedName("type")
    val type: String = "",

    @SerializedName("is_bind")
    var isBind: Boolean = false,

    @SerializedName("is_login")
    var isLogin: Boolean = false,

    @SerializedName("email")
    var email: String = "",

    ) : Serializable {
    /** AccountActivity's name for isLogin. */
    var login: Boolean
        /**
         * login has no field of its own and only reads and writes isLogin. The JvmName annotations
         * rename its JVM accessors so they don't clash with isLogin's setter, setLogin.
         */
        @JvmName("loginOf") get() = isLogin
        @JvmName("setLoginOf") set(value) {
            isLogin = value
        }
}
