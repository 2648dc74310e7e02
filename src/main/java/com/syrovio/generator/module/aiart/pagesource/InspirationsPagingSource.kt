/*
 * Serves one category's AI-art inspirations to Paging 3, asking the repository for a 1-based page
 * number and the requested size. Paging only moves forward, and a failed fetch is returned as an
 * error result instead of being thrown.
 */
package com.syrovio.generator.module.aiart.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.syrovio.generator.data.model.Page
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.repository.AiArtLocalDataSource
import com.syrovio.generator.module.aiart.repository.AiArtRemoteDataSource
import com.syrovio.generator.module.aiart.repository.AiArtRepository

import zaltevo.CategoryIdParams

class InspirationsPagingSource(
    private val categoryParams: CategoryIdParams
) : PagingSource<Int, AiArtInspiration>() {

    private val repository = AiArtRepository(AiArtLocalDataSource(), AiArtRemoteDataSource())

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AiArtInspiration> {
        // A null key means the first load, so it becomes page 1; for example, a first load with
        // loadSize 30 sends Page("1", "30").
        val page = Page((params.key ?: 1).toString(), params.loadSize.toString())
        val result = runCatching {
            repository.fetchInspirationsPage(categoryParams, page)
        }
        if (result.isFailure) {
            result.exceptionOrNull()?.printStackTrace()
            return LoadResult.Error(result.exceptionOrNull()!!)
        }
        val response = result.getOrNull()!!
        val pagination = response.pagination
        return LoadResult.Page(
            data = response.inspirations,
            prevKey = null,
            nextKey = if (pagination.hasNext) (pagination.currentPage + 1) else null
        )
    }

    /**
     * prevKey is always null here, so the refresh key is the anchor page's nextKey minus 1; on the
     * last page it is null, and the reload starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AiArtInspiration>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)

        }
    }
}
