/*
 * Hands a fragment its host activity's ViewModelStore.
 */
package com.syrovio.generator.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore1(private val `$receiver`: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    // requireActivity throws if the fragment has no activity yet.
    return this.`$receiver`.requireActivity().viewModelStore
  }
}
