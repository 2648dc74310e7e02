/*
 * Source of the VIP status, which may be null.
 */
package com.syrovio.generator.module.purchase.repository

import com.bribeza.iap.server.response.VipStatusResponse

interface PurchaseDataSource {
    suspend fun obtainVipState(): VipStatusResponse?
}
