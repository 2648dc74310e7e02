/*
 * Gives NavDirections for the argument-free actionTemplateProcessFragment action; the private
 * constructor leaves the companion factory as the only way to get one.
 */
package com.syrovio.generator.module.templates

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrovio.generator.ai.moe.R

class ToTemplateProcessDirections private constructor() {
    companion object {
        fun actionTemplateProcessFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionTemplateProcessFragment)
        }
    }
}
