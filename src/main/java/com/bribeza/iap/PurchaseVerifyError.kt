package com.bribeza.iap

/**
 * Result codes handed to IapCallback.onVerifyResult.
 */
enum class PurchaseVerifyError(val value: Int) {
    SUCCESS(0),
    NO_NETWORK(1),
    IAP_TOKEN_ERROR(2),
    ERROR(3),
    PRODUCT_NULL(4)
}
