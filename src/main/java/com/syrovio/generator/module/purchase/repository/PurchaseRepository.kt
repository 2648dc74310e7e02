/*
 * Singleton repository that turns the remote VIP status call into a cold Flow holding one
 * Resource, either success or error.
 */
package com.syrovio.generator.module.purchase.repository

import com.syrovio.generator.common.Resource
import kotlinx.coroutines.flow.flow

class PurchaseRepository(
    private val remoteDataSource: PurchaseRemoteDataSource
) {

    companion object {
        @Volatile
        private var instance: PurchaseRepository? = null

        @JvmOverloads
        fun getInstance(
            remoteDataSource: PurchaseRemoteDataSource = PurchaseRemoteDataSource.getInstance()
        ) = instance ?: synchronized(this) {
            instance ?: PurchaseRepository(remoteDataSource).also { instance = it }
        }
    }

    /**
     * Each collection makes a new request and emits one value. Any thrown failure becomes
     * Resource.error with the exception's toString and null data.
     */
    fun obtainVipState() = flow {
        runCatching {
            remoteDataSource.obtainVipState()
        }.onSuccess {
            emit(Resource.success(it))
        }.onFailure {
            emit(Resource.error(it.toString(), null))
        }
    }
}
