/*
 * Holds a tab name and two content flags, all defaulted.
 */
package com.syrovio.generator.module.media.bean

data class PhotoTabData(
    val name: String = "",
    val isFacePhoto: Boolean = false,
    val isModelPicture: Boolean = false
)
