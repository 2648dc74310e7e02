/*
 * Lists the selectable size options for three modes, mapped from the JSON keys txt2img,
 * tpl_img2img and deforum2video, each option a RadioItem with a ratio label and a pixel width and
 * height.
 */
package com.syrovio.generator.base.cloud

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The label is text only, and the sizes are stored rather than computed from it: txt2img defaults
 * reach 640 on the long side, tpl_img2img 800 and deforum2video 640, so tpl_img2img's 9:16 is 450
 * by 800.
 */
data class AspectRatio(
    @SerializedName("txt2img")
    val txt2img: List<RadioItem> = listOf(
        RadioItem(radio = "1:1", w = 640, h = 640),
        RadioItem(radio = "2:3", w = 440, h = 640),
        RadioItem(radio = "3:2", w = 640, h = 440)
    ),
    @SerializedName("tpl_img2img")
    val tplImg2img: List<RadioItem> = listOf(
        RadioItem(radio = "1:1", w = 800, h = 800),
        RadioItem(radio = "4:5", w = 640, h = 800),
        RadioItem(radio = "5:4", w = 800, h = 640),
        RadioItem(radio = "3:4", w = 600, h = 800),
        RadioItem(radio = "4:3", w = 800, h = 600),
        RadioItem(radio = "9:16", w = 450, h = 800)
    ),
    @SerializedName("deforum2video")
    val deforum2video: List<RadioItem> = listOf(
        RadioItem(radio = "1:1", w = 512, h = 512),
        RadioItem(radio = "4:5", w = 512, h = 640),
        RadioItem(radio = "5:4", w = 640, h = 512),
        RadioItem(radio = "3:4", w = 480, h = 640),
        RadioItem(radio = "4:3", w = 640, h = 480),
        RadioItem(radio = "9:16", w = 360, h = 640)
    )
) : Serializable
