/*
 * Returns the host activity's ViewModelStore, so view models are scoped to the activity rather
 * than the fragment.
 */
package com.syrovio.generator.module.aiart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
