/*
 * Picks a ViewModel factory: the lazily resolved owner's default when it has one, otherwise the
 * fragment's own default.
 */
package com.syrovio.generator.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactory5(private val `$receiver`: Fragment, private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // The as? cast gives null for owners that are not HasDefaultViewModelProviderFactory, which
    // selects the fragment's factory.
    return (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this.`$receiver`.defaultViewModelProviderFactory
  }
}
