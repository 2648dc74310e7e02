/*
 * Chooses CreationExtras in priority order: explicit producer, then the owner's defaults, then
 * empty.
 */
package com.syrovio.generator.module.aiart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtras4(private val extrasProducer: (() -> CreationExtras)?,
                               private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // Reading ownerProducer.value resolves the lazy owner; owners without default extras fall back
    // to CreationExtras.Empty.
    return extrasProducer?.invoke() ?: (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
