package com.bribeza.base.network.constants

import com.bribeza.base.app.BaseConfig

/**
 * URLs of the base layer's calls, on the hosts that BaseConfig.init sets (empty before it: then
 * nothing is sent).
 */
object Api {
    val APP_ACTIVE: String get() = common("/api/app/active")

    val VISITOR_LOGIN: String get() = business("/api/user/visitor_login")

    private fun common(path: String) = runCatching { BaseConfig.commonHost }.getOrDefault("") + path

    private fun business(path: String) = runCatching { BaseConfig.businessHost }.getOrDefault("") + path
}
