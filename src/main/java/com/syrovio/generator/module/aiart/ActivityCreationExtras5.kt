/*
 * Supplies CreationExtras for an activity-owned ViewModel requested from a fragment.
 */
package com.syrovio.generator.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras5(private val factoryProducer: (() -> CreationExtras)?,
                              private val `$receiver`: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // Without a producer, the activity's defaults are used, which requires the fragment to be
    // attached.
    return this.factoryProducer?.invoke() ?: this.`$receiver`.requireActivity().defaultViewModelCreationExtras
  }
}
