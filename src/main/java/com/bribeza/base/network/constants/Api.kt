package com.bribeza.base.network.constants

import com.bribeza.base.app.BaseConfig

/**
 * URLs of the base layer's calls, on the hosts that BaseConfig.init sets (empty before it: then
 * nothing is sent).
 */
object Api {
    val APP_ACTIVE: String get() = common("/api/app/active")

    val VISITOR_LOGIN: String get() = business("/api/user/visitor_login")

    val INSTALL: String get() = common("/api/app/install")

    val FIRST_OPEN: String get() = business("/api/app/first_open")

    val INT_RESULT: String get() = business("/api/result/int")

    val BOOL_RESULT: String get() = business("/api/result/bool")

    private fun common(path: String) = runCatching { BaseConfig.commonHost }.getOrDefault("") + path

    private fun business(path: String) = runCatching { BaseConfig.businessHost }.getOrDefault("") + path
}
