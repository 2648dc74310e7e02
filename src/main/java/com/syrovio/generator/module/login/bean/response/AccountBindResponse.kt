/*
 * Gson response carrying bind_status as an Int that defaults to 0.
 */
package com.syrovio.generator.module.login.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccountBindResponse(
    @SerializedName("bind_status")
    var bindStatus: Int = 0
) : Serializable
