/*
 * Gson logout response in which a null isVip means the field was absent.
 */
package com.syrovio.generator.module.login.bean.response

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    // 用户退出登录后是否为会员
    @SerializedName("is_vip")
    val isVip: Int? = null
)
