/*
 * Hands out the host activity's default ViewModelProvider.Factory for activity-scoped view model
 * lookups, resolved anew on each call.
 */
package com.syrovio.generator.module.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 样板代码: activityViewModels().
 */
class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException while the fragment has no activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
