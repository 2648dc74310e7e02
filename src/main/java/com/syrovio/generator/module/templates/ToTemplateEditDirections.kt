/*
 * Gives NavDirections for the argument-free actionTemplateEditFragment action; the private
 * constructor leaves the companion factory as the only entry point.
 */
package com.syrovio.generator.module.templates

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrovio.generator.ai.moe.R

class ToTemplateEditDirections private constructor() {
    companion object {
        fun actionTemplateEditFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionTemplateEditFragment)
        }
    }
}
