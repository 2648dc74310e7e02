/*
 * Fetches templates and template categories from the AI art service client. Arguments are wrapped
 * with RequestContent.create, and each response is unwrapped into its payload.
 */
package com.syrovio.generator.module.templates.repository

import com.syrovio.generator.data.model.Page
import com.syrovio.generator.data.model.PageList
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.syrovio.generator.util.unwrap
import zaltevo.CategoryIdParams

class TemplateRemoteDataSource : TemplateDataSource {
    /**
     * The !! throws when the service returns null, and TemplatesPagingSource's runCatching turns
     * that into an error result.
     */
    override suspend fun fetchAiTemplates(
        categoryParams: CategoryIdParams,
        page: Page,
    ): PageList<AiTemplateResponse> =
        AiArtApiClient
            .getAiArtServices()
            .getAiTpl(RequestContent.create(categoryParams, page))!!
            .unwrap()

    /**
     * The request content is built with no arguments, and a null response throws as in
     * fetchAiTemplates.
     */
    override suspend fun fetchTemplateCategories(): List<TemplateCategoryResponse> =
        AiArtApiClient
            .getAiArtServices()
            .getAiIndex(RequestContent.create())!!
            .unwrap()
}
