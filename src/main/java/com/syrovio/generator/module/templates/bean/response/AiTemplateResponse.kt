/*
 * Describes one AI template read from JSON by Gson, with a nested AiTemplateDiffImage, and is
 * Parcelable; the extension functions derive its category and cover from tplType and the cover
 * fields.
 */
package com.syrovio.generator.module.templates.bean.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * tplType is the only nullable property, and the type checks compare it with ==, so a null value
 * matches no type.
 */
@Parcelize
data class AiTemplateResponse(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("cover_webp")
    var coverWebp: String = "",
    @SerializedName("cover_preview")
    var coverPreview: String = "",
    @SerializedName("tag_id")
    var tagId: String = "",
    @SerializedName("tpl_type")
    var tplType: String? = "",
    @SerializedName("diff_img")
    var diffImg: AiTemplateDiffImage = AiTemplateDiffImage(),
    @SerializedName("is_cache")
    var isCache: Boolean = false,
) : Parcelable
