/*
 * Exposes recommended tags and the result of posting chosen tag ids to the UI as flows fed by
 * PersonalizedRepository. fetchRecommendTag and postRecommendTags each launch a coroutine in
 * viewModelScope that collects the repository flow and forwards every emitted Resource into its
 * own flow, so collection stops when the ViewModel is cleared.
 */
package com.syrovio.generator.module.personalized.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.common.Resource
import com.syrovio.generator.module.personalized.repository.PersonalizedRepository
import cryogenics.TagRecommendResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PersonalizedViewModel : ViewModel() {
    private val repository = PersonalizedRepository()

    /**
     * Starts as loading, so collectors see a loading state before the first fetch; the StateFlow
     * keeps only the latest value.
     */
    private val _recommendTags = MutableStateFlow<Resource<TagRecommendResult>>(Resource.loading())
    val recommendTags = _recommendTags.asStateFlow()

    /**
     * With no replay, results emitted while nothing collects are not delivered to later
     * collectors.
     */
    private val _postTags = MutableSharedFlow<Resource<Any?>>()
    val postTags = _postTags.asSharedFlow()

    fun postRecommendTags(ids: List<String>) {
        viewModelScope.launch {
            repository.postRecommendTags(ids).collect { _postTags.emit(it) }
        }
    }

    fun fetchRecommendTag() {
        viewModelScope.launch {
            repository.fetchRecommendTag().collect { _recommendTags.emit(it) }
        }
    }

    companion object {
        const val LIMIT = 10
    }
}
