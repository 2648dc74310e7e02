/*
 * Gson request body pairing uid and token, both defaulting to empty strings.
 */
package com.syrovio.generator.module.login.bean.request

import com.google.gson.annotations.SerializedName

data class BindAccountParams(
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("token")
    val token: String = ""
)
