package com.bribeza.yolohttp.constants

import androidx.annotation.RawRes

/**
 * What the encrypted client needs from the app: its x-token and the raw resource that its body
 * key is derived from; set once by the app at start.
 */
object YoloHttpConfig {
    private var xToken: String = ""

    @RawRes
    private var keyRes: Int = 0

    @Suppress("UNUSED_PARAMETER")
    fun init(
        authorizationHmacMd5Key: String,
        xToken: String,
        @RawRes keyRes: Int,
        baseUrl: String,
        channel: String,
        commonXToken: String,
        @RawRes commonKeyRes: Int,
    ) {
        this.xToken = xToken
        this.keyRes = keyRes
    }

    /** the value of the config header */
    fun headerValue(): String = xToken

    /** the storage key of the signed-in user */
    fun userKey(): String = "sp_key_auth_user"

    /** the raw resource that the body key is derived from */
    @RawRes
    @JvmStatic
    fun keyRes(): Int = keyRes
}
