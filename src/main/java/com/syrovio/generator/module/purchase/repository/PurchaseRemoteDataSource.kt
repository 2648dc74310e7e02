package com.syrovio.generator.module.purchase.repository

import com.syrovio.generator.http.HttpClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.util.HttpResultUtils

class PurchaseRemoteDataSource private constructor(): PurchaseDataSource {
    companion object {
        @Volatile
        private var instance: PurchaseRemoteDataSource? = null
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: PurchaseRemoteDataSource().also { instance = it }
        }
    }

    override suspend fun obtainVipState() =
        HttpResultUtils.getData(HttpClient.api().fetch(RequestContent.defaultContent()))
}
