/*
 * Describes one size option: radio is the ratio label, and w and h are the pixel size.
 */
package com.syrovio.generator.base.cloud

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RadioItem(
    @SerializedName("radio")
    var radio: String = "",
    @SerializedName("w")
    val w: Int = 0,
    @SerializedName("h")
    val h: Int = 0,
) : Serializable {

    /**
     * Each call builds a new 1:1 item that matches the first AspectRatio default for txt2img,
     * tpl_img2img or deforum2video.
     */
    companion object {

        fun square640(): RadioItem {
            return RadioItem("1:1", 640, 640)
        }

        fun square800(): RadioItem {
            return RadioItem("1:1", 800, 800)
        }


        fun square512(): RadioItem {
            return RadioItem("1:1", 512, 512)
        }


    }
}
