/*
 * Declares the suspending contract for loading template categories and one page of AI templates
 * for a category; only the paged result may be null.
 */
package com.syrovio.generator.module.templates.repository

import com.syrovio.generator.data.model.Page
import com.syrovio.generator.data.model.PageList
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import zaltevo.CategoryIdParams

interface TemplateDataSource {

    suspend fun fetchTemplateCategories(): List<TemplateCategoryResponse>

    suspend fun fetchAiTemplates(request: CategoryIdParams, page: Page): PageList<AiTemplateResponse>?

}
