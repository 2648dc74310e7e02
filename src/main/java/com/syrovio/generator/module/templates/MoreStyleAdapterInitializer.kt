/*
 * Factory for a fresh MoreStyleAdapter, usable wherever a () -> MoreStyleAdapter initializer is
 * expected.
 */
package com.syrovio.generator.module.templates

import com.syrovio.generator.module.templates.adapter.MoreStyleAdapter

internal object MoreStyleAdapterInitializer : () -> MoreStyleAdapter {
    override fun invoke(): MoreStyleAdapter = MoreStyleAdapter()

}
