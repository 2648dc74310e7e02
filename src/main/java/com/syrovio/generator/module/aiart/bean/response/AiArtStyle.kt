/*
 * Gson-mapped style entry holding an image, a name, a style id and a prompt, each defaulting to
 * empty.
 */
package com.syrovio.generator.module.aiart.bean.response

import com.google.gson.annotations.SerializedName

data class AiArtStyle(
    @SerializedName("convert_image")
    var convertImage: String = "",
    var name: String = "",
    @SerializedName("style_id")
    var styleId: String = "",
    var prompt: String = ""
)
