/*
 * Builds the NavDirections for the two actions that leave the template screen.
 * actionTemplateProcessFragment carries no arguments. actionPhotoClipFragment wraps a LocalMedia
 * and packs it under "localMedia", the key that PhotoClipFragmentV2Args.fromBundle reads, so the
 * two must change together.
 */
package com.syrovio.generator.module.templates

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.data.model.media.LocalMedia
import java.io.Serializable

class TemplateDirections private constructor() {
    companion object {
        fun actionTemplateProcessFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionTemplateProcessFragment)
        }

        fun actionPhotoClipFragment(localMedia: LocalMedia): NavDirections {
            return ActionPhotoClipFragment(localMedia)
        }
    }

    /**
     * Because this is a data class, two actions built with equal media compare as equal.
     */
    private data class ActionPhotoClipFragment(
        val localMedia: LocalMedia
    ) : NavDirections {
        override val actionId: Int = R.id.actionPhotoClipFragment

        /**
         * A new Bundle is built on each access. Parcelable is preferred over Serializable, and the
         * getter throws if LocalMedia is neither.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    result.putParcelable("localMedia", this.localMedia as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    result.putSerializable("localMedia", this.localMedia as Serializable?)
                } else {
                    throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }
}
