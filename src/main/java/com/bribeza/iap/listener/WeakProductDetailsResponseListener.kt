/*
 * Wraps a ProductDetailsResponseListener in a WeakReference, so holding this wrapper does not keep
 * the wrapped listener reachable. A response is forwarded only while that listener still exists;
 * it is dropped silently once the listener is collected or when null was passed.
 */
package com.bribeza.iap.listener

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

import java.lang.ref.WeakReference

/**
 * 产品详情回调的弱引用封装
 */
class WeakProductDetailsResponseListener(listener: ProductDetailsResponseListener?) : ProductDetailsResponseListener {

    private val listenerRef: WeakReference<ProductDetailsResponseListener>? = listener?.let { WeakReference(it) }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: MutableList<ProductDetails>) {
        listenerRef?.get()?.onProductDetailsResponse(billingResult, productDetails)
    }
}
