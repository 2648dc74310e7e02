/*
 * Zero-argument callback that calls regenerate on the fragment when invoked.
 */
package com.syrovio.generator.module.templates

internal class RegenerateAction(private val fragment: TemplateEditorFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.regenerate()
    }
}
