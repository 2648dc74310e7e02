/*
 * Turns each AI-art query into a request body and sends it to one service endpoint. The class
 * keeps no state, so calls may come in any order. No method catches anything, so exceptions from
 * the service or from unwrapping reach the caller.
 */
package com.syrovio.generator.module.aiart.repository

import com.syrovio.generator.data.model.Page
import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.syrovio.generator.module.aiart.bean.response.InspirationsPageList
import com.syrovio.generator.module.aiart.bean.response.SensitiveCheckResult
import com.syrovio.generator.util.unwrap

import request.SensitiveCheckRequest
import params.StyleInspirationParams
import zaltevo.CategoryIdParams

/**
 * Network side of the AI-art repository. Each call gets the API from AiArtApiClient when it runs
 * and returns what unwrap yields.
 */
class AiArtRemoteDataSource {

    suspend fun sensitiveCheck(request: SensitiveCheckRequest): SensitiveCheckResult {
        val api = AiArtApiClient.getAiArtServices()
        val requestContent = RequestContent.create(request)
        return api.getV2SensitiveCheck(requestContent).unwrap()
    }

    suspend fun fetchAiArtInspirations(
        categoryParams: CategoryIdParams?,
        page: Page
    ): InspirationsPageList<AiArtInspiration> {
        // With no category, the body carries only the page fields; otherwise it carries the
        // category and the page together.
        val requestContent = if (categoryParams == null) {
            RequestContent.create(page)
        } else {
            RequestContent.create(categoryParams, page)
        }
        val api = AiArtApiClient.getAiArtServices()
        return api.getV2AiInspiration(requestContent).unwrap()
    }

    /**
     * Sends the whole StyleInspirationParams object as the body and returns the recommended
     * inspirations as a plain list with no page metadata.
     */
    suspend fun fetchMoreStyleInspirations(param: StyleInspirationParams): List<AiArtInspiration> {
        val api = AiArtApiClient.getAiArtServices()
        val requestContent: RequestContent = RequestContent.create(param)
        return api.getInspirationResultRecommend(requestContent).unwrap()
    }

    suspend fun fetchInspirationsCategories(): List<InspirationsCategory> {
        val api = AiArtApiClient.getAiArtServices()
        // Sends an empty body, so the categories are fetched with no filter.
        return api.getInspirationCategories(RequestContent.create()).unwrap()
    }

    /**
     * This overload takes no arguments, calls getAiInspiration instead of the V2 endpoint, and
     * returns a flat list without pagination.
     */
    suspend fun fetchAiArtInspirations(): List<AiArtInspiration> {
        val api = AiArtApiClient.getAiArtServices()
        return api.getAiInspiration(RequestContent.create()).unwrap()
    }

    suspend fun fetchAiArtStyle(): List<AiArtStyle> {
        val api = AiArtApiClient.getAiArtServices()
        return api.getAiStyle(RequestContent.create()).unwrap()
    }
}
