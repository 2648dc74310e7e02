/*
 * Returns the host activity's ViewModelStore for the given fragment.
 */
package com.syrovio.generator.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore4(private val `$receiver`: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    // Fails with IllegalStateException when the fragment is detached.
    return this.`$receiver`.requireActivity().viewModelStore
  }
}
