/*
 * Gson response mapping is_deleted to an Int flag that defaults to 0.
 */
package com.syrovio.generator.module.login.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccountDeleteResponse(
    @SerializedName("is_deleted")
    var isDeleted: Int = 0
) : Serializable
