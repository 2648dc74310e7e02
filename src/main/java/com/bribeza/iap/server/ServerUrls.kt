package com.bribeza.iap.server

import com.bribeza.iap.IapConfig

/**
 * Addresses of the IAP endpoints: pay on the business host, api on the common host, both set by
 * IapConfig.configure.
 */
object ServerUrls {

    fun payUrl(path: String): String = IapConfig.baseUrl + path

    fun apiUrl(path: String): String = IapConfig.commonUrl + path
}
