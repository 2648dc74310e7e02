package com.syrovio.generator.data.model

/**
 * One entry of my works: the saved file's uri (blank while it exists only remotely at url),
 * its type (0 picture, 2 video) and whether it is still being generated (then the first field
 * holds the task id).
 */
data class ExportedPicture(
    val exportUri: String? = null,
    val url: String? = null,
    val type: Int = 0,
    val isGenerating: Boolean = false,
)
