package com.bribeza.iap.listener

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.fruitive_2
import com.android.billingclient.api.vidar_2

import java.lang.ref.WeakReference

/**
 * 已购买订单回调的弱引用封装
 */
class WeakPurchasesResponseListener(listener: fruitive_2?) : fruitive_2 {

    /**
     * Held weakly so this wrapper does not keep the caller alive. Once collected, purchase results
     * are dropped without notice.
     */
    private val listenerRef: WeakReference<fruitive_2>? = listener?.let { WeakReference(it) }

    override fun poolside(billingResult: vidar_2, purchases: MutableList<Purchase>) {
        listenerRef?.get()?.poolside(billingResult, purchases)
    }
}
