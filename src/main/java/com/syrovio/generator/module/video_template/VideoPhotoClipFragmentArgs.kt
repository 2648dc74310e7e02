/*
 * Carries the single required LocalMedia argument for the photo clip screen and moves it in and
 * out of a Bundle or a SavedStateHandle under the key "localMedia". The writers choose Parcelable
 * or Serializable storage by checking LocalMedia's class at runtime. The readers accept either
 * form. Reading throws IllegalArgumentException when the key is absent or holds null, so a
 * returned instance always has a non-null localMedia.
 */
package com.syrovio.generator.module.video_template

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrovio.generator.data.model.media.LocalMedia
import java.io.Serializable

data class VideoPhotoClipFragmentArgs(
  val localMedia: LocalMedia,
) : NavArgs {
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable;
    // the test is on the class, not on the value.
    if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      result.set("localMedia", this.localMedia as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      result.set("localMedia", this.localMedia as Serializable)
    } else {
      // Reached only when LocalMedia implements neither interface, and then on every call, since
      // the class never changes.
      throw UnsupportedOperationException(LocalMedia::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      result.putParcelable("localMedia", this.localMedia as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      result.putSerializable("localMedia", this.localMedia as Serializable)
    } else {
      throw UnsupportedOperationException(LocalMedia::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoPhotoClipFragmentArgs {
      // Sets this class's loader on the bundle so that a parcelled LocalMedia is rebuilt with the
      // app's own classes.
      bundle.classLoader = VideoPhotoClipFragmentArgs::class.java.classLoader
      val __localMedia : LocalMedia?
      if (bundle.containsKey("localMedia")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          // Uses the untyped get plus a cast, so a value of some other type stored under the key
          // throws ClassCastException instead of reading as null.
          __localMedia = bundle.get("localMedia") as LocalMedia?
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected in the same way as a missing key,
        // keeping the constructor argument non-null.
        if (__localMedia == null) {
          throw IllegalArgumentException("Argument \"localMedia\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localMedia\" is missing and does not have an android:defaultValue")
      }
      return VideoPhotoClipFragmentArgs(__localMedia)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoPhotoClipFragmentArgs {
      // Same rules as fromBundle, but no class loader is set, since the handle is read directly
      // rather than unparcelled here.
      val __localMedia : LocalMedia?
      if (savedStateHandle.contains("localMedia")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          __localMedia = savedStateHandle.get<LocalMedia?>("localMedia")
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__localMedia == null) {
          throw IllegalArgumentException("Argument \"localMedia\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localMedia\" is missing and does not have an android:defaultValue")
      }
      return VideoPhotoClipFragmentArgs(__localMedia)
    }
  }
}
