/*
 * Calls the remote endpoints that read recommended tags and post the chosen ones; each method gets
 * the service, wraps its input in RequestContent and unwraps the response.
 */
package com.syrovio.generator.module.personalized.repository

import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.util.unwrap
import cryogenics.TagRecommendResult
import overwhelming.UserTagRequest

class PersonalizedRemoteDataSource {

    suspend fun fetchRecommendTag(): TagRecommendResult {
        val api = AiArtApiClient.getAiArtServices()
        val requestContent =
            RequestContent.create()
        // The !! throws NullPointerException on a null response, which the repository's
        // runCatching turns into a failure.
        return api.getAiTagRecommend(requestContent)!!.unwrap()
    }

    suspend fun postRecommendTags(
        request: UserTagRequest
    ): Any? {
        val api = AiArtApiClient.getAiArtServices()
        val requestContent =
            RequestContent.create(request)
        return api.getAiUserTag(requestContent)!!.unwrap()
    }
}
