/*
 * Exposes a single factory, toProcess, that returns a navigation action with no arguments for the
 * video template process destination.
 */
package com.syrovio.generator.module.video_template

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.syrovio.generator.ai.moe.R

class VideoTemplateProcessDirections private constructor() {
    companion object {
        public fun toProcess(): NavDirections = ActionOnlyNavDirections(
                R.id.actionVideoTemplateProcessFragment
        )
    }
}
