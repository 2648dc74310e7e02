package com.bribeza.iap.server.request

import com.bribeza.base.network.BaseRequest

/**
 * Body of /pay/gp. type is 0 for a subscription and 1 for a one-time product; price is the
 * formatted store price.
 */
class VerifySubRequest(
    val product_id: String,
    val iap_token: String,
    val price: String,
    val order_id: String?,
    val type: Int
) : BaseRequest()
