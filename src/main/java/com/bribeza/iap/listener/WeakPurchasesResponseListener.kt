/*
 * Forwards purchase query responses to a listener held only through a WeakReference. If the
 * listener was null or has already been garbage collected, onQueryPurchasesResponse does nothing
 * and the result is lost.
 */
package com.bribeza.iap.listener

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

import java.lang.ref.WeakReference

/**
 * 已购买订单回调的弱引用封装
 */
class WeakPurchasesResponseListener(listener: PurchasesResponseListener?) : PurchasesResponseListener {

    private val listenerRef: WeakReference<PurchasesResponseListener>? = listener?.let { WeakReference(it) }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        listenerRef?.get()?.onQueryPurchasesResponse(billingResult, purchases)
    }
}
