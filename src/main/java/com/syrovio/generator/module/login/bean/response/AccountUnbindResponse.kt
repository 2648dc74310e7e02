/*
 * Gson response carrying unbind_status as an Int, which defaults to 0 when unset.
 */
package com.syrovio.generator.module.login.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccountUnbindResponse (
    @SerializedName("unbind_status")
    var unbindStatus: Int =0
) : Serializable
