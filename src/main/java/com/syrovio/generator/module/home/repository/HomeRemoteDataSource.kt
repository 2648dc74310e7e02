package com.syrovio.generator.module.home.repository

import com.syrovio.generator.http.HttpClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.home.bean.ModelPictureResponse
import com.syrovio.generator.util.extractData

class HomeRemoteDataSource : HomeDataSource {
    override suspend fun fetchModelPicture(): ModelPictureResponse {
        // Request exceptions propagate here. HomeRepository catches them and emits an error
        // Resource.
        return HttpClient.api.getModelPicture(RequestContent.create()).extractData()
    }
}
