/*
 * Returns the ViewModelStore of a lazily supplied owner; invoking resolves the Lazy if nothing has
 * yet.
 */
package com.syrovio.generator.module.aiart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStore3(private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerProducer.value.viewModelStore
  }
}
