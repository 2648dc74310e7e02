package com.bribeza.iap

import android.content.Context

import androidx.annotation.RawRes
import com.bribeza.yolohttp.constants.YoloHttpConfig

object IapConfig {

    const val MODULE_NAME = "yolo_iap_base"

    var testMode: Boolean = false

    fun configure(
        authorizationHmacMd5Key: String,
        businessHost: String,
        xToken: String,
        @RawRes businessType: Int,
        commonHost: String,
        commonXToken: String,
        @RawRes commonType: Int,
        testMode: Boolean = false,
    ) {
        // baseUrl and commonUrl are lateinit, so reading either before configure runs throws
        // UninitializedPropertyAccessException.
        // The app.server setting points both hosts at another server (the local stand-in).
        this.baseUrl = System.getProperty("app.server", businessHost)
        this.commonUrl = System.getProperty("app.server", commonHost)
        this.testMode = testMode
        // Runs after baseUrl is assigned, because baseUrl is passed on here.
        YoloHttpConfig.init(
            authorizationHmacMd5Key,
            xToken,
            businessType,
            baseUrl,
            "gp",
            "",
            commonType,
        )
    }

    /**
     * Run by every IapManager.init: fetches the plan list and sends again an order the server has
     * not confirmed. The first run, at app start, comes before configure and does nothing.
     */
    fun init(context: Context) {
        if (!this::commonUrl.isInitialized) return
        PurchaseConfigManager.refresh(context)
        PurchaseVerifier.verifyOldPurchase(context)
    }

    lateinit var baseUrl: String
        private set

    lateinit var commonUrl: String
        private set
}
