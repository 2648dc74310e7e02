package com.bribeza.iap.listener

import com.android.billingclient.api.disaffected_2
import com.android.billingclient.api.rabi_2
import com.android.billingclient.api.vidar_2

import java.lang.ref.WeakReference

/**
 * 产品详情回调的弱引用封装
 */
class WeakProductDetailsResponseListener(listener: rabi_2?) : rabi_2 {

    /**
     * Held weakly so this wrapper does not keep the caller alive. Once collected, results are
     * dropped without notice.
     */
    private val listenerRef: WeakReference<rabi_2>? = listener?.let { WeakReference(it) }

    override fun poolside(billingResult: vidar_2, productDetails: MutableList<disaffected_2>) {
        listenerRef?.get()?.poolside(billingResult, productDetails)
    }
}
