/*
 * Describes one album page; MediaPagerAdapter picks its fragment from the two flags.
 */
package com.syrovio.generator.module.templates.adapter

data class MediaPageBean(
    val name: String = "", // 相册名称
    val isFacePhoto: Boolean = false, // 是否是脸照片,
    val isModelPicture: Boolean = false // 是否是模特照片
)
