/*
 * Supplies the CreationExtras for creating a ViewModel: extras from the caller's producer win when
 * one is given, otherwise the owner's default extras are used, otherwise CreationExtras.Empty.
 */
package com.syrovio.generator.module.templates

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class TemplateEditorFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasObserver = extrasProducer
        if (extrasObserver != null) {
            val extras = extrasObserver()
            if (extras != null) {
                return extras
            }
        }
        // Fall back to the owner's default extras when no producer supplied any
        val owner = ownerDelegate.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        // An owner without a default factory yields the Empty extras.
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
