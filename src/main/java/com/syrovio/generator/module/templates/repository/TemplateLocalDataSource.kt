/*
 * Saves template categories to AppDataCache and reads them back, recording the current time
 * through AppCache on every save.
 */
package com.syrovio.generator.module.templates.repository

import com.syrovio.generator.cache.AppCache
import com.syrovio.generator.cache.AppDataCache
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse

class TemplateLocalDataSource {

    fun saveTemplateCategories(data: List<TemplateCategoryResponse>) {
        AppCache.setTemplateCategoryUpdateTime(System.currentTimeMillis())
        // toMutableList hands the cache a new list, so later changes to the caller's list do not
        // reach it.
        AppDataCache.saveTemplateCategories(data.toMutableList())
    }

    /**
     * TemplateRepository treats a null or empty result here as no cache and falls back to the
     * bundled asset.
     */
    fun getTemplateCategories(): List<TemplateCategoryResponse>? {
        return AppDataCache.getTemplateCategories()
    }

}
