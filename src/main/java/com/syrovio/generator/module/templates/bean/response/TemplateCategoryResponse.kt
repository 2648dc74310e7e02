package com.syrovio.generator.module.templates.bean.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 模板分类
 */
@Parcelize
data class TemplateCategoryResponse(
    @SerializedName("tag_id")
    val tagId: String = "",
    @SerializedName("tag_name")
    val tagName: String = "",
    @SerializedName("templates")
    val templates: List<AiTemplateResponse> = emptyList()
) : Parcelable
