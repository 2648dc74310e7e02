/*
 * Int media codes for audio and image live in the companion of a source-only annotation, and
 * allValues returns both in a new array.
 */
package com.syrovio.generator.util.media

import androidx.annotation.RestrictTo

@Retention(AnnotationRetention.SOURCE)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
annotation class MediaTypeDef {
    companion object {
        const val AUDIO: Int = 0
        const val IMAGE: Int = 1

        fun allValues(): Array<Int> {
            return arrayOf(AUDIO, IMAGE)
        }
    }
}
