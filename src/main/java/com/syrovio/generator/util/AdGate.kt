package com.syrovio.generator.util

import com.telsavio.telsavio.cloud.CloudConfig

/**
 * 启动广告开关：冷/热启动时是否预加载启动广告，跟随广告云配置中的开屏广告位
 */
object AdGate {
    private var startAdsEnabled: Boolean? = null

    /**
     * Called on every cold and hot start: the switches are read again from the ad config then in
     * force.
     */
    fun init() {
        startAdsEnabled = null
    }

    fun isColdStartEnabled(): Boolean = hasStartAds()

    fun isHotStartEnabled(): Boolean = hasStartAds()

    private fun hasStartAds(): Boolean {
        val enabled = startAdsEnabled ?: !CloudConfig.getInstance().config.splashAdCloud.isNullOrEmpty()
        startAdsEnabled = enabled
        return enabled
    }
}
