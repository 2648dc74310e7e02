/*
 * Wraps the remote model-picture fetch in a Flow that emits one Resource: success with the data,
 * or error with the exception.
 */
package com.syrovio.generator.module.home.repository

import com.syrovio.generator.common.Resource
import com.syrovio.generator.module.home.bean.ModelPictureResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeRepository(private val localDataSource: HomeDataSource, private val remoteDataSource: HomeDataSource) {
    /**
     * Nothing is fetched until the flow is collected, and each new collection fetches again.
     */
    suspend fun fetchModelPicture(): Flow<Resource<ModelPictureResponse>> = flow {
        // runCatching turns any thrown exception into a failed Result, so the flow emits an error.
        val remoteData = kotlin.runCatching { remoteDataSource.fetchModelPicture() }
        if(remoteData.isSuccess) {
            emit(Resource.success(remoteData.getOrThrow()))
        }
        // This block runs only on failure. The error Resource carries null data.
        remoteData.exceptionOrNull()?.run {
            printStackTrace()
            emit(Resource.error(this, null))
        }
    }

}
