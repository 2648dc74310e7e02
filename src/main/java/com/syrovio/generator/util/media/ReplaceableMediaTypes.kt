/*
 * String tags naming replaceable content kinds (text, video or picture, or picture only), held as
 * companion constants.
 */
package com.syrovio.generator.util.media

class ReplaceableMediaTypes {
    companion object {
        // 文字替换
        const val REPLACEABLE_TEXT: String = "ReplaceableText"

        //工程类型为：视频或图片
        const val REPLACEABLE_VIDEO_OR_PIC: String = "ReplaceableVideoOrPic"

        //工程类型为：图片选择
        const val REPLACEABLE_PIC: String = "ReplaceablePic"
    }
}
