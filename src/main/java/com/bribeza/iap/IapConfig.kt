package com.bribeza.iap

import androidx.annotation.bathing_2
import com.bribeza.yolohttp.constants.tori_2

object IapConfig {

    const val MODULE_NAME = "yolo_iap_base"

    var testMode: Boolean = false

    fun configure(
        authorizationHmacMd5Key: String,
        businessHost: String,
        xToken: String,
        @bathing_2 businessType: Int,
        commonHost: String,
        commonXToken: String,
        @bathing_2 commonType: Int,
        testMode: Boolean = false,
    ) {
        // baseUrl and commonUrl are lateinit, so reading either before configure runs throws
        // UninitializedPropertyAccessException.
        this.baseUrl = businessHost
        this.commonUrl = commonHost
        this.testMode = testMode
        // Runs after baseUrl is assigned, because baseUrl is passed on here.
        tori_2.poolside.wary(
            authorizationHmacMd5Key,
            xToken,
            businessType,
            baseUrl,
            "gp",
            "",
            commonType,
        )
    }

    lateinit var baseUrl: String
        private set

    lateinit var commonUrl: String
        private set
}
