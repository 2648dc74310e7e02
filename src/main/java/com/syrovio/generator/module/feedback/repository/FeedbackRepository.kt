package com.syrovio.generator.module.feedback.repository

import com.syrovio.generator.common.FeedbackUnreadCounter
import com.syrovio.generator.common.Resource
import com.syrovio.generator.module.feedback.bean.FeedbackUnreadResponse
import com.syrovio.generator.module.feedback.bean.FeedbackMessage
import com.syrovio.generator.module.feedback.bean.request.AddFeedbackParams
import com.syrovio.generator.module.feedback.bean.request.FeedbackListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Sending answers loading, then success or error; a failed history load gives no list.
 */
class FeedbackRepository(private val remoteDataSource: FeedbackRemoteDataSource) {

    fun addMessage(params: AddFeedbackParams): Flow<Resource<Any>> = flow {
        emit(Resource.loading())
        emit(Resource.success(remoteDataSource.addMessage(params)))
    }.catch { emit(Resource.error(it)) }

    fun fetchMessages(params: FeedbackListParams): Flow<List<FeedbackMessage>> = flow {
        emit(remoteDataSource.fetchMessages(params).list)
    }.catch { it.printStackTrace() }

    suspend fun fetchUnread() = remoteDataSource.fetchUnread()

    companion object {
        /**
         * The unread badge of Mine and Settings: the server's count is asked once per collection,
         * then the shared counter is followed (opening the chat clears it).
         */
        fun unreadFlow(): Flow<FeedbackUnreadResponse> = flow {
            runCatching { FeedbackRemoteDataSource().fetchUnread() }
                .onSuccess { FeedbackUnreadCounter.updateUnreadCount(it) }
            emitAll(FeedbackUnreadCounter.unreadCount)
        }

        fun getUnreadFeedback() = unreadFlow()
    }
}
