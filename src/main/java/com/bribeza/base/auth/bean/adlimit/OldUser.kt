/*
 * Gson-read old-user ad limits: a common limit plus per-source rules, each defaulting when absent.
 */
package com.bribeza.base.auth.bean.adlimit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OldUser(
    @SerializedName("common")
    var common: CommonLimit = CommonLimit(),
    @SerializedName("rules")
    var rule: Rule = Rule()
) : Serializable {
    /**
     * Limits split by gp versus non-gp source, both defaulting to 7.
     */
    data class Rule(
        @SerializedName("gp_source")
        var gpSourceLimit: Int = 7,
        @SerializedName("not_gp_source")
        var notGpSourceLimit: Int = 7
    ) : Serializable
}
