package com.bribeza.iap.server.request

import com.bribeza.base.network.BaseRequest

/**
 * Body of /api/subscription/cfg: the common request fields only.
 */
class PurchaseConfigParams : BaseRequest()
