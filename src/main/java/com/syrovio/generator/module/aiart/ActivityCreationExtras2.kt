/*
 * Supplies CreationExtras for a ViewModel owned by the fragment's host activity.
 */
package com.syrovio.generator.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras2(private val factoryProducer: (() -> CreationExtras)?,
                              private val `$receiver`: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // A non-null producer's extras win; otherwise requireActivity throws if the fragment is
    // detached.
    return this.factoryProducer?.invoke() ?: this.`$receiver`.requireActivity().defaultViewModelCreationExtras
  }
}
