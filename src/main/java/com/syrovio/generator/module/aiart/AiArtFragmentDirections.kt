/*
 * Builds the navigation action to the result screen by packing a result URL and a task id into the
 * argument bundle that the destination reads back.
 */
package com.syrovio.generator.module.aiart

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syrovio.generator.ai.moe.R

class AiArtFragmentDirections private constructor() {
  private data class ActionAiArtResultFragment(
    public val resultUrl: String?,
    public val taskId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionAiArtResultFragment

    /**
     * A getter, so each access builds a fresh Bundle. Both keys are always written, even when
     * their values are null.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("resultUrl", this.resultUrl)
        result.putString("taskId", this.taskId)
        return result
      }
  }

  public companion object {
    public fun actionAiArtResultFragment(resultUrl: String?, taskId: String?): NavDirections =
        ActionAiArtResultFragment(resultUrl, taskId)
  }
}
