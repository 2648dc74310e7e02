package com.syrovio.generator.module.aiart.repository

import com.syrovio.generator.data.model.Page
import com.syrovio.generator.http.HttpManager
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.syrovio.generator.module.aiart.bean.response.InspirationsPageList
import com.syrovio.generator.module.aiart.bean.response.SensitiveCheckResult
import com.syrovio.generator.util.HttpResultUtil

import params.SensitiveCheckParams
import params.StyleInspirationParams
import category.CategoryParams

/**
 * Network side of AiArtDataSource. Each call gets the API from HttpManager when it runs and
 * returns what HttpResultUtil.unwrap yields.
 */
class AiArtRemoteDataSource : AiArtDataSource {

    override suspend fun sensitiveCheck(request: SensitiveCheckParams): SensitiveCheckResult {
        val api = HttpManager.instance.api()
        val requestContent = RequestContent.create(request)
        return HttpResultUtil.unwrap(api.sensitiveCheck(requestContent))
    }

    override suspend fun fetchAiArtInspirations(
        categoryParams: CategoryParams?,
        page: Page
    ): InspirationsPageList<AiArtInspiration> {
        // With no category params only the page goes into the request; otherwise category and page
        // share one request body.
        val requestContent = if (categoryParams == null) {
            RequestContent.create(page)
        } else {
            RequestContent.create(categoryParams, page)
        }
        val api = HttpManager.instance.api()
        return HttpResultUtil.unwrap(api.fetchInspirationsPage(requestContent))
    }

    /**
     * Returns a plain list with no pagination info, unlike the paged fetchAiArtInspirations
     * overload.
     */
    override suspend fun fetchMoreStyleInspirations(param: StyleInspirationParams): List<AiArtInspiration> {
        val api = HttpManager.instance.api()
        val requestContent: RequestContent = RequestContent.create(param)
        return HttpResultUtil.unwrap(api.fetchMoreStyleInspirations(requestContent))
    }

    override suspend fun fetchInspirationsCategories(): List<InspirationsCategory> {
        val api = HttpManager.instance.api()
        return HttpResultUtil.unwrap(api.getInspirationCategories(RequestContent.create()))
    }

    /**
     * This overload sends an empty request with no page or category and returns a flat list.
     */
    override suspend fun fetchAiArtInspirations(): List<AiArtInspiration> {
        val api = HttpManager.instance.api()
        return HttpResultUtil.unwrap(api.fetchAiArtInspirations(RequestContent.create()))
    }

    override suspend fun fetchAiArtStyle(): List<AiArtStyle> {
        val api = HttpManager.instance.api()
        return HttpResultUtil.unwrap(api.fetchAiArtStyles(RequestContent.create()))
    }
}
