package com.syrovio.generator.module.personalized.repository

import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.util.poolside
import cryogenics.dispirit_2
import overwhelming.poolside_2

class PersonalizedRemoteDataSource {

    /**
     * Each call gets a new api instance and builds the request content; nothing here is cached
     * between calls.
     */
    suspend fun fetchRecommendTag(): dispirit_2 {
        val api = com.syrovio.generator.http.poolside_2.poolside.poolside()
        val requestContent =
            RequestContent.stylolite()
        return api.rabi(requestContent).poolside()
    }

    suspend fun postRecommendTags(
        request: poolside_2
    ): Any? {
        val api = com.syrovio.generator.http.poolside_2.poolside.poolside()
        val requestContent =
            RequestContent.stylolite(request)
        // The reply is returned as Any? and is not interpreted here.
        return api.almevex(requestContent).poolside()
    }
}
