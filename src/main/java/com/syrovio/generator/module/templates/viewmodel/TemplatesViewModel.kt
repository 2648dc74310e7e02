/*
 * Holds the Templates tab's state: a category list loaded through a TemplateRepository into a
 * StateFlow, and a paged template stream driven by CategoryIdParams requests.
 * fetchTemplateCategories copies each Resource the repository emits into categories, which starts
 * as loading. fetchForYouTemplates pushes fixed params into forYouRequests, and pagedTemplates
 * switches to a new Pager for each request. cachedForYouTemplates reads the cache keyed by those
 * same params as JSON. The refresh, cached and pagingData members are aliases for these.
 */
package com.syrovio.generator.module.templates.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.syrovio.generator.cache.AppDataCache
import com.syrovio.generator.common.Resource
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.syrovio.generator.module.templates.pagesource.TemplatesPagingSource
import com.syrovio.generator.module.templates.repository.TemplateRemoteDataSource
import com.syrovio.generator.module.templates.repository.TemplateRepository
import com.syrovio.generator.module.templates.repository.TemplateLocalDataSource

import zaltevo.CategoryIdParams

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class TemplatesViewModel  : ViewModel() {

    val pageNumbers = mutableListOf<Int>()
    private val repository: TemplateRepository =  TemplateRepository(
        TemplateLocalDataSource(),
        TemplateRemoteDataSource()
    )

    // 用于存储 Template Category 列表的 StateFlow
    private val _categories = MutableStateFlow<Resource<List<TemplateCategoryResponse>>>(Resource.loading())
    /**
     * Collectors see Resource.loading() until fetchTemplateCategories delivers a result, and after
     * that the latest result.
     */
    val categories : StateFlow<Resource<List<TemplateCategoryResponse>>> =
        _categories.asStateFlow()

    private val forYouRequests = MutableSharedFlow<CategoryIdParams>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Unlike TemplateCategoryViewModel, this flow has no distinctUntilChanged. Every
     * fetchForYouTemplates call, even with equal params, builds a fresh Pager and reloads from the
     * first page.
     */
    val pagedTemplates : Flow<PagingData<AiTemplateResponse>> =
        forYouRequests.flatMapLatest { pagingConfig ->
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    enablePlaceholders = false,
                    initialLoadSize = 10
                ),
                pagingSourceFactory = {
                    TemplatesPagingSource(
                        pagingConfig,
                    )
                })
                .flow
        }

    fun fetchTemplateCategories() {
        viewModelScope.launch {
            // Every Resource from the repository flow is copied into _categories in order. Each
            // call starts another collector in viewModelScope, and all of them are cancelled when
            // the ViewModel is cleared.
            repository.fetchTemplateCategory().collect { result ->
                _categories.emit(result)
            }
        }
    }

    fun cachedForYouTemplates(): List<AiTemplateResponse>? {
        // This key must match the params fetchForYouTemplates sends, so that the cache and the
        // paging stream refer to the same request.
        return AppDataCache.getTemplatesForYou(CategoryIdParams("0002").toJson())
    }

    fun fetchForYouTemplates() {
        viewModelScope.launch {
            forYouRequests.emit(CategoryIdParams("0002"))
        }
    }

    /** Grid positions of the for-you list already reported as shown (the Templates tab's show reports). */
    val viewedPositions = mutableSetOf<Int>()

    /** The Templates tab's names for the requests and streams above. */
    fun refreshCategories() = fetchTemplateCategories()

    fun refreshTemplates() = fetchForYouTemplates()

    fun cachedTemplates() = cachedForYouTemplates()

    /**
     * Each collection of this flow subscribes to forYouRequests separately and builds its own
     * Pager per request.
     */
    val pagingData get() = pagedTemplates
}
