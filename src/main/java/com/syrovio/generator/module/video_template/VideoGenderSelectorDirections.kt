/*
 * Provides an argument-free NavDirections for the action that opens the video gender selector
 * screen, built from one action id.
 */
package com.syrovio.generator.module.video_template

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrovio.generator.ai.moe.R

class VideoGenderSelectorDirections private constructor() {
  companion object {
    fun toVideoGenderSelectorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionVideoGenderSelectorFragment)
  }
}
