/*
 * Yields the hosting activity's default ViewModel factory for a fragment.
 */
package com.syrovio.generator.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory3(private val `$receiver`: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // requireActivity throws IllegalStateException while the fragment is unattached.
    return this.`$receiver`.requireActivity().defaultViewModelProviderFactory
  }
}
