/*
 * Gives a fragment its host activity's default ViewModel factory.
 */
package com.syrovio.generator.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory6(private val `$receiver`: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Calling this before the fragment is attached throws IllegalStateException.
    return this.`$receiver`.requireActivity().defaultViewModelProviderFactory
  }
}
