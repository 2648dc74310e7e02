/*
 * Process-wide holder for keys, tokens, icon resources and server hosts, filled by one call to
 * init. The lateinit strings throw if read before init runs. init also starts InstallManager setup
 * on an IO coroutine that reads BaseApplication.appContext, so BaseApplication.onCreate must have
 * run before init is called.
 */
package com.bribeza.base.app

import androidx.annotation.RawRes

import com.bribeza.base.installl.InstallManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.syrovio.generator.ai.moe.R

object BaseConfig {
    lateinit var authorizationHmacMd5Key: String

    lateinit var xToken: String

    lateinit var commonXToken: String

    @RawRes
    var iconRes: Int = 0

    @RawRes
    var smallIconRes: Int = 0

    /**
     * 业务域名
     */
    lateinit var businessHost: String

    /**
     * COMMON域名
     */
    lateinit var commonHost: String

    val channel: String = "gp"

    var appsflyerKey: String? = ""
    /**
     * Keeps the bundled placeholder drawable until init replaces it.
     */
    var placeholderRes: Int = R.drawable.default_image

    var isDebugMode: Boolean = false
    var featureEnabled: Boolean? = false

    fun init(authorizationHmacMd5Key: String,
        xToken: String,
        commonXToken: String,
        iconRes: Int,
        smallIconRes: Int,
        businessHost: String,
        commonHost: String,
        appsflyerKey: String,
        placeholderRes: Int,
        isDebugMode: Boolean) {
        this.authorizationHmacMd5Key = authorizationHmacMd5Key
        this.xToken = xToken
        this.commonXToken = commonXToken
        this.iconRes = iconRes
        this.smallIconRes = smallIconRes
        // the setting "app.server" points both hosts at another server (the local stand-in)
        this.businessHost = System.getProperty("app.server") ?: businessHost
        this.commonHost = System.getProperty("app.server") ?: commonHost
        this.appsflyerKey = appsflyerKey
        this.placeholderRes = placeholderRes
        this.isDebugMode = isDebugMode

        // init does not wait for this job, so it returns before InstallManager is ready. The job
        // belongs to GlobalScope and is not cancelled with any screen.
        GlobalScope.launch(Dispatchers.IO) {
            InstallManager.init(BaseApplication.appContext, isDebugMode)
        }

    }
}
