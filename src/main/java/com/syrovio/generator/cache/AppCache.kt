package com.syrovio.generator.cache

/**
 * The template tab's names for the request times and the guide flag HomeCache keeps: the category
 * list's and the "for you" templates' last request times, and the one-shot template guide.
 */
object AppCache {
    fun setTemplateCategoryUpdateTime(time: Long) = HomeCache.setLastTemplateCategoryRequestTimestamp(time)

    fun categoriesUpdateTime(): Long = HomeCache.getLastTemplateCategoryRequestTimestamp()

    fun templatesUpdateTime(): Long = HomeCache.getLastForYouTemplateRequestTimestamp()

    fun consumeTemplateGuide(): Boolean = HomeCache.consumeTemplateGuide()
}

/** The "for you" templates' last request time, written when a page of them arrives. */
object CacheTime {
    fun updateTime(time: Long) = HomeCache.setLastForYouTemplateRequestTimestamp(time)
}
