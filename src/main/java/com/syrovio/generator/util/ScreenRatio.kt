/*
 * Treats the screen as narrow when its height divided by its width is at most 1.2.
 */
package com.syrovio.generator.util

import com.blankj.utilcode.util.ScreenUtils

/**
 * 判断屏幕比例
 */
object ScreenRatio {
    private const val MAX_RATIO = 1.2f // 窄屏最大比例阈值

    fun isNarrowScreen(): Boolean {
        val ratio = ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth().toFloat()
        return ratio <= MAX_RATIO
    }
}
