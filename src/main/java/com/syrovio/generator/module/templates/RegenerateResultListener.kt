/*
 * Fragment-result callback that calls regenerate only when the bundle's "regenerateResult" flag is
 * true; a missing flag reads as false.
 */
package com.syrovio.generator.module.templates

import android.os.Bundle

internal class RegenerateResultListener(private val fragment: TemplateEditorFragment) :
    Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, result: Bundle) {
        if (result.getBoolean("regenerateResult")) {
            fragment.regenerate()
        }
    }

}
