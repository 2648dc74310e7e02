/*
 * Carries the one required LocalMedia argument for the photo clip screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "localMedia". The two writers store the value
 * as a Parcelable first, then as a Serializable, and throw if LocalMedia is neither. The two
 * readers check in turn that the key is present, that the type is supported and that the value is
 * non-null, and only then construct the args. Values written by toBundle are read back by
 * fromBundle, and values written by toSavedStateHandle by fromSavedStateHandle, so the key string
 * must stay the same in all four places.
 */
package com.syrovio.generator.module.templates

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrovio.generator.data.model.media.LocalMedia
import java.io.Serializable

data class PhotoClipFragmentV2Args(val localMedia: LocalMedia) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not on the instance, so every call takes the same branch; a
        // type that implements both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result.putParcelable("localMedia", this.localMedia as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result.putSerializable("localMedia", this.localMedia as Serializable?)
        } else {
            // Reached only when LocalMedia implements neither interface, so no Bundle is returned.
            throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            // This follows the same order of preference as toBundle, but stores through the
            // handle's indexed set.
            result["localMedia"] = this.localMedia as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result["localMedia"] = this.localMedia as Serializable?
        } else {
            throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotoClipFragmentV2Args {
            // A missing key fails here with IllegalArgumentException, before the type check; a key
            // that is present with a null value fails later, at the null check.
            if (!savedStateHandle.contains("localMedia")) {
                throw IllegalArgumentException("Required argument \"localMedia\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) && !Serializable::class.java.isAssignableFrom(
                    LocalMedia::class.java
                )
            ) {
                throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The cast throws ClassCastException if something other than a LocalMedia was
                // stored under the key.
                val localMedia = savedStateHandle.get<LocalMedia?>("localMedia") as LocalMedia?
                if (localMedia == null) {
                    throw IllegalArgumentException("Argument \"localMedia\" is marked as non-null but was passed a null value")
                } else {
                    return PhotoClipFragmentV2Args(localMedia)
                }
            }
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoClipFragmentV2Args {
            // The class loader is set before reading so that a parcelled LocalMedia can be
            // resolved with the app's classes when the Bundle is unmarshalled.
            bundle.classLoader = PhotoClipFragmentV2Args::class.java.classLoader

            val localMedia: LocalMedia?
            if (bundle.containsKey("localMedia")) {
                if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) || Serializable::class.java.isAssignableFrom(
                        LocalMedia::class.java
                    )
                ) {
                    // The cast throws ClassCastException if the stored value is of another type.
                    localMedia = bundle.get("localMedia") as LocalMedia?
                    if (localMedia == null) {
                        throw IllegalArgumentException("Argument \"localMedia\" is marked as non-null but was passed a null value.")
                    } else {
                        return PhotoClipFragmentV2Args(localMedia)
                    }
                } else {
                    throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"localMedia\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
