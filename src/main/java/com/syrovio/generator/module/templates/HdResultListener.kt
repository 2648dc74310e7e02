/*
 * Fragment-result callback that calls onHdResult only when the bundle's "hdResult" flag is true;
 * the request key is not checked.
 */
package com.syrovio.generator.module.templates

import android.os.Bundle

internal class HdResultListener(private val fragment: TemplateEditorFragment) :
    Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, result: Bundle) {
        if (result.getBoolean("hdResult")) {
            fragment.onHdResult()
        }
    }

}
