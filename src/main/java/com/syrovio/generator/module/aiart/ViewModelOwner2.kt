/*
 * Adapts an untyped owner producer to one returning ViewModelStoreOwner; results of another type
 * fail the cast.
 */
package com.syrovio.generator.module.aiart

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwner2(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer() as ViewModelStoreOwner
  }
}
