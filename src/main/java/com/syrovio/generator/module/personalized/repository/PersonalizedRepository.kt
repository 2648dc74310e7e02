package com.syrovio.generator.module.personalized.repository

import com.syrovio.generator.common.Resource
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.bribeza.base.app.BaseApplication
import cryogenics.TagRecommendResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import overwhelming.UserTagRequest

class PersonalizedRepository {

    private val remoteDataSource = PersonalizedRemoteDataSource()

    fun fetchRecommendTag(): Flow<Resource<TagRecommendResult>> = flow<Resource<TagRecommendResult>> {
        // runCatching turns a failed remote call into a Result, and the error is rethrown so the
        // offline fallback in catch runs. Only one of the two branches runs.
        val result = runCatching {
            remoteDataSource.fetchRecommendTag()
        }
        result.onSuccess {
            emit(Resource.success(it))
        }
        result.exceptionOrNull()?.let {
            throw it
        }
    }.catch {
        //本地离线数据
        val inputStream =
            BaseApplication.appContext.assets.open("default_personalized.json")
        val readBytes = inputStream.use { it.readBytes() }
        // String(readBytes) decodes the asset as UTF-8. The anonymous TypeToken subclass keeps
        // TagRecommendResult in gson.type for parsing.
        val gson = object : TypeToken<TagRecommendResult>() {}
        val localData = GsonUtils.fromJson<TagRecommendResult>(String(readBytes), gson.type)
        emit(Resource.success(localData))
    }

    fun postRecommendTags(ids: List<String>): Flow<Resource<Any?>> = flow<Resource<Any?>> {
        val result = runCatching {
            remoteDataSource.postRecommendTags(
                UserTagRequest(
                    ids
                )
            )
        }
        result.onSuccess {
            emit(Resource.success(it))
        }
        result.exceptionOrNull()?.let {
            emit(Resource.error(it, null))
        }
    }.catch {
        emit(Resource.loading())
    }
}
