/*
 * Holds a template's diff type and its left and right image strings, read by Gson from snake_case
 * JSON keys and passed between Android components as a Parcelable.
 */
package com.syrovio.generator.module.templates.bean.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so Kotlin generates a no-arg constructor that Gson can use.
 */
@Parcelize
data class AiTemplateDiffImage(
    @SerializedName("diff_type")
    var diffType: String = "1",
    @SerializedName("diff_img_l")
    var diffImgL: String = "",
    @SerializedName("diff_img_r")
    var diffImgR: String = ""
) : Parcelable
