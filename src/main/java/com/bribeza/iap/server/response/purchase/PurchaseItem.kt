package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One plan. type "lifetime" marks a lifetime product; purchaseIapType is the billing type,
 * "subs" or "inapp".
 */
data class PurchaseItem(
    @SerializedName("productId")
    val productId: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("purchaseIapType")
    val purchaseIapType: String = "",
    @SerializedName("buttonTitle")
    val buttonTitle: String = "",
    @SerializedName("clientProductTitle")
    val clientProductTitle: String = "",
    @SerializedName("promoteDescription")
    val promoteDescription: String = "",
    @SerializedName("discount")
    val discount: String = "",
    @SerializedName("price")
    val price: String = ""
) : Serializable
