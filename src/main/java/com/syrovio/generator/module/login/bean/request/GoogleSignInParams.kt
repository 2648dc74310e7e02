/*
 * Gson request body sending gtoken and nickname, each defaulting to an empty string.
 */
package com.syrovio.generator.module.login.bean.request

import com.google.gson.annotations.SerializedName

data class GoogleSignInParams(
    @SerializedName("gtoken")
    val gtoken: String = "",
    @SerializedName("nickname")
    val nickname:String = ""
)
