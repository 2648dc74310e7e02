/*
 * Turns a chosen tag id into a paged stream of inspirations: fetchInspirations pushes the tag into
 * a replaying shared flow, and inspirations builds a new 20-item pager for each distinct tag.
 */
package com.syrovio.generator.module.aiart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.pagesource.InspirationsPagingSource
import zaltevo.CategoryIdParams
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class InspirationsPageViewModel : ViewModel() {

    private val tagIdList = ArrayList<Int>()

    val tagIds: List<Int>
        get() {
            return tagIdList
        }


    /**
     * Replays the last tag to new collectors. With DROP_OLDEST, a burst of emits never suspends
     * and keeps only the newest tag. inspirations stays empty until the first fetchInspirations
     * call.
     */
    private val tagFlow = MutableSharedFlow<String?>(1, 1, BufferOverflow.DROP_OLDEST)

    /**
     * Emitting the same tag twice, such as "a" then "a", does not restart paging. A different tag
     * makes flatMapLatest cancel the previous pager's flow.
     */
    val inspirations: Flow<PagingData<AiArtInspiration>> = tagFlow.distinctUntilChanged().flatMapLatest {
        Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        ) {
            InspirationsPagingSource(CategoryIdParams(it))
        }.flow
    }.distinctUntilChanged()

    fun fetchInspirations(tagId: String?) {
        viewModelScope.launch {
            tagFlow.emit(tagId)
        }
    }
}
