/*
 * Serves AI art inspirations, categories and styles from a local cache plus a remote source, and
 * forwards prompt checks to the remote source. For the cached lists, onStart emits the stored data
 * before the remote call inside the flow runs, so collectors see the cache first. Successful
 * remote lists are then written back to the cache. Remote failures become Resource.error for
 * categories and the sensitive check, are dropped for inspirations and styles, and reach the
 * caller directly for page fetches.
 */
package com.syrovio.generator.module.aiart.repository

import request.SensitiveCheckRequest
import params.StyleInspirationParams
import com.syrovio.generator.common.Resource
import com.syrovio.generator.data.model.Page
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.syrovio.generator.module.aiart.bean.response.InspirationsPageList
import com.syrovio.generator.module.aiart.bean.response.SensitiveCheckResult
import zaltevo.CategoryIdParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class AiArtRepository constructor(
    private val aiArtLocalDataSource: AiArtLocalDataSource,
    private val aiArtRemoteDataSource: AiArtRemoteDataSource
) {

    /**
     * Single-shot call: the remote list or the exception it throws becomes one Resource, and
     * nothing is cached.
     */
    suspend fun fetchMoreStyleInspirations(modelId: String): Resource<List<AiArtInspiration>> {
        return try {
            Resource.success(aiArtRemoteDataSource.fetchMoreStyleInspirations(StyleInspirationParams(modelId)))
        } catch (e: Throwable) {
            Resource.error(e)
        }
    }

    // Cached inspirations are emitted first, then the fresh remote ones.
    suspend fun fetchAiArtInspirations(): Flow<Resource<List<AiArtInspiration>>> = flow {
        // Requests page "1" of size "100" with no category filter. Any failure becomes null, so
        // the flow emits only the cached list and no error.
        runCatching { aiArtRemoteDataSource.fetchAiArtInspirations(null, Page("1", "100")) }.getOrNull()
            ?.let {
                val list = it.inspirations
                // The list is cached before it is emitted, so the save happens even if the
                // collector stops at this value.
                aiArtLocalDataSource.saveInspirations(list)
                emit(Resource.success(list))
            }
    }.onStart {
        emit(Resource.success(aiArtLocalDataSource.getInspirations()))
    }

    // Cached categories are emitted first, then the remote result or its error.
    suspend fun fetchInspirationsCategories(): Flow<Resource<List<InspirationsCategory>>> = flow {
        runCatching { aiArtRemoteDataSource.fetchInspirationsCategories() }.also { result ->
            if (result.isSuccess) {
                // Here the list is emitted before it is cached, so a collector that stops at this
                // value may leave the cache unchanged.
                result.getOrThrow().let { list ->
                    emit(Resource.success(list))
                    aiArtLocalDataSource.saveInspirationCategories(list)
                }
            } else {
                // exceptionOrNull is non-null whenever isSuccess is false, so the !! cannot throw.
                emit(Resource.error(result.exceptionOrNull()!!))
            }
        }
    }.onStart {
        emit(Resource.success(aiArtLocalDataSource.getInspirationCategories()))
    }

    suspend fun sensitiveCheck(params: SensitiveCheckRequest): Flow<Resource<SensitiveCheckResult>> = flow {
        runCatching { aiArtRemoteDataSource.sensitiveCheck(params) }.also { result ->
            if (result.isSuccess) {
                emit(Resource.success(result.getOrThrow()))
            } else {
                emit(Resource.error(result.exceptionOrNull()!!))
            }
        }
    }

    /**
     * Remote exceptions propagate to the caller unwrapped, and pages are not cached.
     */
    suspend fun fetchInspirationsPage(
        request: CategoryIdParams,
        page: Page
    ): InspirationsPageList<AiArtInspiration> = aiArtRemoteDataSource.fetchAiArtInspirations(request, page)

    // Cached styles are emitted first, then the fresh remote ones.
    suspend fun fetchAiArtStyle(): Flow<Resource<List<AiArtStyle>>> = flow {
        // A failed fetch emits nothing more, so collectors keep only the cached styles.
        runCatching { aiArtRemoteDataSource.fetchAiArtStyle() }.also { result ->
            if (result.isSuccess) {
                result.getOrThrow().let {
                    aiArtLocalDataSource.saveStyles(it)
                    emit(Resource.success(it))
                }
            }
        }
    }.onStart {
        emit(Resource.success(aiArtLocalDataSource.getStyles()))
    }

}
