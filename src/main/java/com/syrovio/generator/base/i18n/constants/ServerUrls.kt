package com.syrovio.generator.base.i18n.constants

import lanberio.FunctionMarker
import lanberio.BinaryFieldMarker

/**
 *  #管理服务器地址
 */
object ServerUrls {
    // Every host below reads the setting app.server first: the local stand-in server's base URL
    // in tests and in the start run.

    var fallbackHost = System.getProperty("app.server", "http://203.0.113.10")

    var apiHost = System.getProperty("app.server", "https://api.example")

    var backupHost = System.getProperty("app.server", "http://203.0.113.20")

    @BinaryFieldMarker
    var baseUrl = System.getProperty("app.server", "https://service.example")

    /**
     * This reads AdMobIds.isDebug on every call, so it follows later changes to the flag or to
     * baseUrl.
     */
    @FunctionMarker
    fun currentBaseUrl(): String = if (AdMobIds.isDebug) fallbackHost else baseUrl

    @FunctionMarker
    fun currentApiHost(): String = apiHost

    /**
     * Both URLs are built from apiHost once, at object initialisation. A later change to apiHost
     * reaches only currentApiHost().
     */
    val upgradeConfigUrl = "$apiHost/api/upgrade_config"

    val businessConfigUrl = "$apiHost/api/app/business/config"

    const val privacyPolicyUrl = "https://service.example/static/app/privacy-policy.html"

    const val userAgreementUrl = "https://service.example/static/app/user-agreement.html"
}
