/*
 * Lazily created singleton that fetches the VIP status from the remote API with a newly created
 * RequestContent and unwraps the response.
 */
package com.syrovio.generator.module.purchase.repository

import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.util.unwrap

class PurchaseRemoteDataSource private constructor(): PurchaseDataSource {
    companion object {
        @Volatile
        private var instance: PurchaseRemoteDataSource? = null
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: PurchaseRemoteDataSource().also { instance = it }
        }
    }

    /**
     * The !! throws if getVipStatus returns null, and any exception reaches the caller.
     */
    override suspend fun obtainVipState() =
        AiArtApiClient.getAiArtServices().getVipStatus(RequestContent.create())!!.unwrap()
}
