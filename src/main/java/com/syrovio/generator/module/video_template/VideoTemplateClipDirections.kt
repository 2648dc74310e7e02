/*
 * Builds a navigation action that carries one LocalMedia to the photo clip destination.
 * toPhotoClip wraps the media in a private data class, and each read of arguments builds a new
 * Bundle holding it under the "localMedia" key.
 */
package com.syrovio.generator.module.video_template

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.data.model.media.LocalMedia
import java.io.Serializable

class VideoTemplateClipDirections private constructor() {
    private data class ActionVideoPhotoClipFragment(
        val localMedia: LocalMedia
    ) : NavDirections {
        override val actionId: Int = R.id.actionVideoPhotoClipFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested before Serializable, so a type implementing both is stored
                // with putParcelable, and the receiver must read it back the same way under the
                // same key; a type implementing neither throws when arguments is read, not when
                // toPhotoClip is called.
                if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    result.putParcelable("localMedia", localMedia as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    result.putSerializable("localMedia", localMedia as Serializable)
                } else {
                    throw UnsupportedOperationException(LocalMedia::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        public fun toPhotoClip(localMedia: LocalMedia): NavDirections =
                ActionVideoPhotoClipFragment(localMedia)
    }
}
