/*
 * Gson-parsed wrapper; an absent purchasePageBean keeps the default-constructed PurchasePageBean.
 */
package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PurchaseConfigResponse(
    @SerializedName("purchasePageBean")
    val purchasePageBean: PurchasePageBean = PurchasePageBean()
) : Serializable
