package com.syrovio.generator.module.templates.repository

import com.syrovio.generator.data.model.Page
import com.syrovio.generator.data.model.PageList
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.http.RetrofitProvider
import com.syrovio.generator.module.templates.bean.request.CategoryParams
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.syrovio.generator.util.unwrap

class TemplateRemoteDataSource : TemplateDataSource {
    /**
     * Exceptions from the call or unwrap propagate; TemplatesPagingSource turns them into
     * LoadResult.Error.
     */
    override suspend fun fetchTemplateList(
        categoryParams: CategoryParams,
        page: Page,
    ): PageList<AiTemplateResponse> =
        RetrofitProvider
            .api()
            .fetchTemplateList(RequestContent.create(categoryParams, page))
            .unwrap()

    /**
     * Categories take no category or page arguments, so the request is built with no parameters.
     */
    override suspend fun fetchTemplateCategory(): List<TemplateCategoryResponse> =
        RetrofitProvider
            .api()
            .fetchCategories(RequestContent.create())
            .unwrap()
}
