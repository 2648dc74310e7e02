/*
 * Extension functions that classify an AiTemplateResponse by exact tplType strings and choose
 * which cover to show based on memory state.
 */
package com.syrovio.generator.module.templates.bean.response

import com.syrovio.generator.base.utils.MemoryMonitor

/**
 * 获取模板类型
 */
fun AiTemplateResponse.getReportCategory(): String {
    // Checks run in order and the first match wins, so "normal" gives "ai_tpl", while an unknown
    // or null tplType gives an empty string.
    return when {
        isFaceTemplate() -> "face_tpl"
        isVideoTemplate() -> "video_tpl"
        isNormalTemplate() -> "ai_tpl"
        else -> ""
    }
}

/**
 * 获取模板封面
 */
fun AiTemplateResponse.getTemplateCover(): String {
    // Under low memory the preview cover is returned instead of the webp cover.
    return if (MemoryMonitor.isLowMemory()) {
        coverPreview
    } else {
        coverWebp
    }
}

/**
 * roop模板
 */
fun AiTemplateResponse.isFaceTemplate(): Boolean {
    // Matching is case-sensitive, so "SD-roop" is not a face template.
    return tplType == "sd-roop"
}

/**
 * Normal模板
 */
fun AiTemplateResponse.isNormalTemplate(): Boolean {
    return tplType == "normal"
}

/**
 * 视频模板
 */
fun AiTemplateResponse.isVideoTemplate(): Boolean {
    return tplType == "deforum2video"
}
