package com.bribeza.iap.server.response.purchase

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One plan set of the purchase page. promotionName and groupIndex form user_ab_group in reports.
 */
data class ComboInfo(
    @SerializedName("promotionName")
    val promotionName: String = "",
    @SerializedName("groupIndex")
    val groupIndex: String = "",
    @SerializedName("purchaseList")
    val purchaseList: List<PurchaseItem> = ArrayList()
) : Serializable
