package com.syrovio.generator.util

/**
 * 标签接口
 */
interface Labeled {
    /**
     * 标签
     */
    fun label(): String
}
