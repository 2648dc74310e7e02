/*
 * Groups the four label rule sets read from the user_label JSON key; each nested object is built
 * from its own defaults when the key is missing.
 */
package com.bribeza.base.auth.bean.adlimit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserLabel(
    // 禁止投放规则
    @SerializedName("forbidden_region")
    var forbiddenRegion: ForbiddenRegion = ForbiddenRegion(),
    // 限制投放国家
    @SerializedName("limit_region")
    var limitRegion: LimitRegion = LimitRegion(),
    // 非gp型安装限制
    @SerializedName("gp_install")
    var notGpInstall: NotGpInstall = NotGpInstall(),
    // 老用户限制
    @SerializedName("old_user")
    var oldUser: OldUser = OldUser()
) : Serializable
