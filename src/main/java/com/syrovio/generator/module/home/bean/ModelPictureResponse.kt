/*
 * Groups the cutout and model picture lists, each defaulting to empty.
 */
package com.syrovio.generator.module.home.bean

data class ModelPictureResponse(
    val cutout: List<ModelPicture> = emptyList(),
    val model: List<ModelPicture> = emptyList(),
)
