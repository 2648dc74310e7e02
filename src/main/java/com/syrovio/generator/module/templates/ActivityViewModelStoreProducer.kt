/*
 * Yields the host activity's ViewModelStore, so view models fetched through it are shared across
 * that activity.
 */
package com.syrovio.generator.module.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 样板代码: activityViewModels().
 */
class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // This throws when the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
