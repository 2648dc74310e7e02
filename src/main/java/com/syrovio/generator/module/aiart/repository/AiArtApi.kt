/*
 * Declares suspend operations for fetching AI art inspirations, their categories and styles. It
 * also covers a paged inspiration listing, a search by style inspiration parameters, and a
 * sensitivity check whose result may be null.
 */
package com.syrovio.generator.module.aiart.repository

import com.syrovio.generator.data.model.Page
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.syrovio.generator.module.aiart.bean.response.InspirationsPageList
import com.syrovio.generator.module.aiart.bean.response.SensitiveCheckResult
import params.StyleInspirationParams
import request.SensitiveCheckRequest
import zaltevo.CategoryIdParams

interface AiArtApi {

    suspend fun getInspirations(): List<AiArtInspiration>

    suspend fun getInspirationCategories(): List<InspirationsCategory>

    suspend fun getStyles(): List<AiArtStyle>

    /**
     * The category filter may be null; paging follows the given Page, and the items come back
     * wrapped in InspirationsPageList.
     */
    suspend fun getInspirationsPage(
        param: CategoryIdParams?,
        pageRequest: Page
    ): InspirationsPageList<AiArtInspiration>

    suspend fun searchInspirations(request: StyleInspirationParams): List<AiArtInspiration>

    /**
     * Callers must handle a null result.
     */
    suspend fun checkSensitive(request: SensitiveCheckRequest): SensitiveCheckResult?
}
