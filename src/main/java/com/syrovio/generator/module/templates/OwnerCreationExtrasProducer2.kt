/*
 * Resolves CreationExtras for owner-scoped view models: a supplied producer wins, else the owner's
 * default extras, else empty extras.
 */
package com.syrovio.generator.module.templates

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 样板代码: viewModels().
 *
 * 用于获取 CreationExtras.
 */
class OwnerCreationExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner delegate is read only when no producer is given, so a custom producer never
        // forces the owner to resolve.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
