/*
 * Fetches model pictures from the network through the AiArt service client, sending a newly
 * created request body on each call.
 */
package com.syrovio.generator.module.home.repository

import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.home.bean.ModelPictureResponse
import com.syrovio.generator.util.unwrap

class HomeRemoteDataSource : HomeDataSource {
    override suspend fun fetchModelPicture(): ModelPictureResponse {
        // If the service returns null, !! throws, and HomeRepository reports that as an error.
        return AiArtApiClient.getAiArtServices().getModelPicture(RequestContent.create())!!.unwrap()
    }
}
