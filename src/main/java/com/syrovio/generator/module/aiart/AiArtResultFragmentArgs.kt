/*
 * Carries the result URL and task id into the result screen. It converts them to and from a Bundle
 * or a SavedStateHandle under the same two keys, so each from-method reverses the matching
 * to-method.
 */
package com.syrovio.generator.module.aiart

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AiArtResultFragmentArgs(
  val resultUrl: String?,
  val taskId: String?,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("resultUrl", this.resultUrl)
    result.putString("taskId", this.taskId)
    return result
  }

  /**
   * Null values are still stored under their keys, so contains() in fromSavedStateHandle finds
   * them and a round trip keeps the nulls.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("resultUrl", this.resultUrl)
    result.set("taskId", this.taskId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AiArtResultFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read out of it.
      bundle.classLoader = AiArtResultFragmentArgs::class.java.classLoader
      val __resultUrl : String?
      if (bundle.containsKey("resultUrl")) {
        __resultUrl = bundle.getString("resultUrl")
      } else {
        // No fallback exists for either argument, so a caller that skips one key fails here rather
        // than getting a default.
        throw IllegalArgumentException("Required argument \"resultUrl\" is missing and does not have an android:defaultValue")
      }
      val __taskId : String?
      if (bundle.containsKey("taskId")) {
        __taskId = bundle.getString("taskId")
      } else {
        throw IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue")
      }
      return AiArtResultFragmentArgs(__resultUrl, __taskId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AiArtResultFragmentArgs {
      val __resultUrl : String?
      if (savedStateHandle.contains("resultUrl")) {
        __resultUrl = savedStateHandle["resultUrl"]
      } else {
        throw IllegalArgumentException("Required argument \"resultUrl\" is missing and does not have an android:defaultValue")
      }
      val __taskId : String?
      if (savedStateHandle.contains("taskId")) {
        __taskId = savedStateHandle["taskId"]
      } else {
        throw IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue")
      }
      return AiArtResultFragmentArgs(__resultUrl, __taskId)
    }
  }
}
