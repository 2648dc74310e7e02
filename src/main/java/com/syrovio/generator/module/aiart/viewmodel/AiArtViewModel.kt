/*
 * Holds the state of a text-to-image screen: chosen style, inspiration, prompt, aspect ratio,
 * first image, history selection and a start/end range, exposed as read-only StateFlows or
 * getters. Style and inspiration lists load through AiArtRepository into Resource StateFlows that
 * start as loading; refresh starts both loads. Prompt checks go as requests into a shared flow
 * that flatMapLatest turns into repository results, so the results flow must already be collected
 * when sensitiveCheck runs. Picking an inspiration clears the range and the history position.
 */
package com.syrovio.generator.module.aiart.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.cache.UsageCache
import com.syrovio.generator.common.Resource
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.syrovio.generator.module.aiart.bean.response.SensitiveCheckResult
import com.syrovio.generator.module.aiart.repository.AiArtLocalDataSource
import com.syrovio.generator.module.aiart.repository.AiArtRemoteDataSource
import com.syrovio.generator.module.aiart.repository.AiArtRepository
import com.syrovio.generator.util.purchase.VipInfoManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

import request.SensitiveCheckRequest

class AiArtViewModel(application: Application) : AndroidViewModel(application) {

    private val styleState = MutableStateFlow<AiArtStyle?>(null)
    private val inspirationState = MutableStateFlow(AiArtInspiration())
    private val promptState = MutableStateFlow("")
    /**
     * Read once when the view model is built, so later config changes are not seen here.
     */
    private val aspectRatios: List<RadioItem> = CloudConfigManager.getInstance().businessConfig.aspectRatio.txt2img
    // 列表为空时使用默认比例
    private val ratioState = MutableStateFlow(
        if (aspectRatios.isNotEmpty()) aspectRatios.first() else RadioItem.square640()
    )
    private val repository = AiArtRepository(
        AiArtLocalDataSource(),
        AiArtRemoteDataSource()
    )
    private val stylesState = MutableStateFlow(Resource.loading<List<AiArtStyle>>())
    private val stylesFlow = stylesState.asStateFlow()
    private val inspirationsState = MutableStateFlow(Resource.loading<List<AiArtInspiration>>())
    private val inspirationsFlow = inspirationsState.asStateFlow()
    private val mediaState = MutableStateFlow<LocalMedia?>(null)
    private val history = mutableListOf<Int>()
    /**
     * No replay: a request emitted while nothing collects getSensitiveCheckResults is dropped.
     */
    private val sensitiveCheckRequests =
        MutableSharedFlow<SensitiveCheckRequest>()

    private var selectedPosition: Int? = null

    /**
     * flatMapLatest cancels the check still running for an older request once a newer one arrives.
     * The flow is cold, so each collector runs its own checks.
     */
    private val sensitiveCheckResults: Flow<Resource<SensitiveCheckResult>> = sensitiveCheckRequests
        .flatMapLatest { request ->
            repository.sensitiveCheck(request)
        }

    /**
     * The second request field is 0 only when the user is not VIP and the reward count is 0 or
     * less. Not VIP with count 3 gives 1, as does VIP with count 0. Any failure while building or
     * emitting the request is swallowed by runCatching.
     */
    suspend fun sensitiveCheck(message: String) {
        viewModelScope.launch {
            val hasStyle = VipInfoManager.getInstance().isVip()
            val splashed = UsageCache.txt2imgRewardCount > 0
            runCatching {
                val request = SensitiveCheckRequest(
                    message,
                    if (!splashed && !hasStyle) 0 else 1
                )
                sensitiveCheckRequests.emit(request)
            }
        }
    }

    /**
     * Both bounds have two setters each (setStartValue and updateStartValue, setEndValue and
     * updateEndValue) that write the same fields.
     */
    private var startBound: Double? = null
    private var endBound: Double? = null
    fun getAspectRatios(): List<RadioItem> = aspectRatios

    fun selectStyle(style: AiArtStyle) {
        styleState.value = style
    }

    fun observeStyle(): StateFlow<AiArtStyle?> = styleState.asStateFlow()
    fun observeInspiration(): StateFlow<AiArtInspiration> = inspirationState.asStateFlow()

    fun setStartValue(value: Double?) {
        startBound = value
    }

    fun setEndValue(value: Double?) {
        endBound = value
    }

    // 用于获取sensitiveCheckResults
    fun getSensitiveCheckResults() = sensitiveCheckResults

    fun setPrompt(prompt: String) {
        promptState.value = prompt
    }

    fun observePrompt(): StateFlow<String> = promptState.asStateFlow()

    fun selectRatio(ratio: RadioItem) {
        ratioState.value = ratio
    }

    fun observeRatio(): StateFlow<RadioItem> = ratioState.asStateFlow()

    /**
     * 设置首图
     */
    fun setMedia(media: LocalMedia?) {
        mediaState.value = media
    }

    /**
     * 观察选取的首图
     */
    fun observeMedia(): StateFlow<LocalMedia?> = mediaState.asStateFlow()
    /**
     * 设置历史响应图片的选择
     */
    fun setPosition(pos: Int?) {
        selectedPosition = pos
    }

    fun getPosition(): Int? {
        return selectedPosition
    }

    /**
     * Returns the live list, not a copy, so callers change this view model's history in place.
     */
    fun getHistory() = history

    fun refresh() {
        fetchStyles()
        fetchInspirations()
    }

    /**
     * Each call starts a new collection, and calls made before the last one finishes all write
     * into stylesState, so the latest emission wins.
     */
    fun fetchStyles() {
        viewModelScope.launch {
            repository.fetchAiArtStyle().collect { state ->
                stylesState.emit(state)
            }
        }
    }

    fun getStylesFlow(): StateFlow<Resource<List<AiArtStyle>>> = stylesFlow

    /**
     * Clearing the bounds and the position keeps a range or history pick from the old inspiration
     * from carrying over to the new one.
     */
    fun selectInspiration(prompt: AiArtInspiration) {
        inspirationState.value = prompt
        setStartValue(null)
        setEndValue(null)
        updatePosition(null)
    }

    /**
     * Works like fetchStyles: overlapping calls all emit into inspirationsState.
     */
    fun fetchInspirations() {
        viewModelScope.launch {
            repository.fetchAiArtInspirations().collect { state ->
                inspirationsState.emit(state)
            }
        }
    }

    /**
     * Same field as setPosition; selectInspiration resets it through this method.
     */
    fun updatePosition(pos: Int?) {
        selectedPosition = pos
    }
    // 用于更新startValue
    fun updateStartValue(value: Double?) {
        startBound = value
    }

    // 用于更新endValue
    fun updateEndValue(value: Double?) {
        endBound = value
    }

    // 用于获取startValue
    fun getStartValue(): Double? {
        return startBound
    }

    // 用于获取endValue
    fun getEndValue(): Double? {
        return endBound
    }
    fun getInspirationsFlow(): StateFlow<Resource<List<AiArtInspiration>>>  = inspirationsFlow

}
