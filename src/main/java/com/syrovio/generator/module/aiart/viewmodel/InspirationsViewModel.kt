/*
 * Loads inspiration categories through the repository and exposes the latest Resource as a
 * read-only state flow, which reads loading until the repository emits after
 * fetchInspirationsCategories is called.
 */
package com.syrovio.generator.module.aiart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.common.Resource
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.syrovio.generator.module.aiart.repository.AiArtLocalDataSource
import com.syrovio.generator.module.aiart.repository.AiArtRemoteDataSource
import com.syrovio.generator.module.aiart.repository.AiArtRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InspirationsViewModel : ViewModel() {

    private val repository = AiArtRepository(AiArtLocalDataSource(), AiArtRemoteDataSource())
    private val mutableCategories = MutableStateFlow(Resource.loading<List<InspirationsCategory>>())

    val categories: StateFlow<Resource<List<InspirationsCategory>>> = mutableCategories.asStateFlow()

    fun fetchInspirationsCategories() {
        viewModelScope.launch {
            // Every Resource the repository emits replaces the current state value. Each call
            // launches a separate collector, so repeated calls all write into the same state.
            repository.fetchInspirationsCategories().collect { resource ->
                mutableCategories.emit(resource)
            }
        }
    }
}
