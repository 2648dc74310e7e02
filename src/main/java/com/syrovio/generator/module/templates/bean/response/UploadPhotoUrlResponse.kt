/*
 * Maps the JSON keys upload_url and access_url onto two string properties through Gson.
 */
package com.syrovio.generator.module.templates.bean.response

import com.google.gson.annotations.SerializedName

data class UploadPhotoUrlResponse(
    @SerializedName("upload_url") val uploadUrl: String = "",
    @SerializedName("access_url") val accessUrl: String = "",
)
