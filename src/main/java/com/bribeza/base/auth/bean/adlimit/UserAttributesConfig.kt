/*
 * Gson-mapped user attribute config combining gp channel names, ad-limited label ids and nested
 * label rules; every field defaults to empty values.
 */
package com.bribeza.base.auth.bean.adlimit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAttributesConfig(
    // gp来源的utm_source渠道列表
    @SerializedName("gp_utm_source")
    var gpUtmSource: List<String> = emptyList(),
    // 需要参与广告限制的标签id列表
    @SerializedName("ad_limit_label")
    var limitLabels: List<Int> = emptyList(),
    // 标签规则
    @SerializedName("user_label")
    var userLabel: UserLabel = UserLabel()
) : Serializable
