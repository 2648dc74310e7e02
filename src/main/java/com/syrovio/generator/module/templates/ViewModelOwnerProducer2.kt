/*
 * Forwards to the wrapped owner producer on every call without caching, so each invoke asks it
 * again.
 */
package com.syrovio.generator.module.templates

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 样板代码: viewModels().
 *
 * 用于获取 ViewModel 的所有者.
 */
class ViewModelOwnerProducer2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
