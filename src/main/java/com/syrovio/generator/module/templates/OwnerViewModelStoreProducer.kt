/*
 * Returns the ViewModelStore of the lazily resolved owner, so view models are kept in that owner's
 * store.
 */
package com.syrovio.generator.module.templates

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 样板代码: viewModels().
 *
 * 用于获取 ViewModelStore.
 */
class OwnerViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The first access resolves the owner.
        return ownerDelegate.value.viewModelStore
    }
}
