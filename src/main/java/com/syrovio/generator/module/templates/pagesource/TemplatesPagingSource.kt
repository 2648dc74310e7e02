/*
 * Supplies category-filtered AI templates to the Paging library one page at a time. Each load asks
 * the repository for a page. It caches page 1 under the category's JSON, records the fetch time,
 * and derives the next key from the response's pagination. Any failure is printed and returned as
 * LoadResult.Error.
 */
package com.syrovio.generator.module.templates.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.syrovio.generator.cache.AppDataCache
import com.syrovio.generator.data.model.Page
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.repository.TemplateLocalDataSource
import com.syrovio.generator.module.templates.repository.TemplateRemoteDataSource
import com.syrovio.generator.module.templates.repository.TemplateRepository
import zaltevo.CategoryIdParams

class TemplatesPagingSource(private val categoryParams: CategoryIdParams) :
    PagingSource<Int, AiTemplateResponse>() {
    /**
     * Each paging source instance builds its own repository with fresh local and remote sources.
     */
    private val repository = TemplateRepository(TemplateLocalDataSource(), TemplateRemoteDataSource())
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AiTemplateResponse> {
        // Page keys are 1-based, and the null key of the initial load means page 1.
        val page = params.key ?: 1
        // The page number and load size are sent as strings; for example, key 3 with loadSize 20
        // gives Page("3", "20").
        val currentPage = Page(page.toString(), params.loadSize.toString())
        return kotlin
            .runCatching { repository.fetchAiTemplates(categoryParams, currentPage)!! }
            .fold(
                onSuccess = {
                    // Only the first page is cached for the category
                    if (page == 1) {
                        AppDataCache.saveTemplatesForYou(categoryParams.toJson(), it.list.toMutableList())
                    }
                    com.syrovio.generator.cache.CacheTime.updateTime(System.currentTimeMillis())
                    LoadResult.Page(
                        data = it.list,
                        prevKey = null,
                        nextKey = if (!it.pagination.hasNext) null else it.pagination.currentPage + 1,
                    )
                },
                onFailure = {
                    it.printStackTrace()
                    LoadResult.Error(it)
                },
            )
    }

    override fun getRefreshKey(state: PagingState<Int, AiTemplateResponse>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        // A refresh restarts near the anchor using prevKey+1, or else nextKey-1. Because load
        // returns a null prevKey, the nextKey branch applies; for example, nextKey 3 yields 2.
        return anchorPage?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
}
