/*
 * Turns a stream of tag ids into paged template data. Each id sent through
 * fetchTemplateCategoryList replaces the Pager built for the previous id. cachedTemplates reads
 * the cache under the same CategoryIdParams key, so a screen can show stored items before paging
 * loads.
 */
package com.syrovio.generator.module.templates.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.syrovio.generator.cache.AppDataCache
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.pagesource.TemplatesPagingSource

import zaltevo.CategoryIdParams

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class TemplateCategoryViewModel: ViewModel() {

    val pageNumbers = mutableListOf<Int>()

    /**
     * Replays the latest tag id to late collectors. With one extra buffer slot and DROP_OLDEST,
     * emit never suspends, and a burst of ids keeps only the newest.
     */
    private val tagIds = MutableSharedFlow<String>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // 将 tagIds Flow 转换为分页数据的 Flow
    val templates : Flow<PagingData<AiTemplateResponse>> =
        tagIds.distinctUntilChanged().flatMapLatest { tagId ->
                Pager(
                    config = PagingConfig(
                        pageSize = 10,
                        enablePlaceholders = false,
                        initialLoadSize = 10
                    ),
                    pagingSourceFactory = {
                        TemplatesPagingSource(
                            CategoryIdParams(tagId),
                        )
                    })
                    .flow
            }.distinctUntilChanged()



    /**
     * Looks up by the same CategoryIdParams(tagId) value that the paging source for this tag is built
     * from.
     */
    fun cachedTemplates(tagId: String): List<AiTemplateResponse>? {
        return AppDataCache.getTemplatesForYou(CategoryIdParams(tagId).toJson())
    }

    // 这个方法只需要提供 tagId，会自动触发 Pager 的重新创建和数据加载
    fun fetchTemplateCategoryList(tagId: String) {
        // Emitting inside launch lets callers use a plain function. The emit returns at once
        // because the buffer drops old values instead of waiting.
        viewModelScope.launch {
            tagIds.emit(tagId)
        }
    }
}
