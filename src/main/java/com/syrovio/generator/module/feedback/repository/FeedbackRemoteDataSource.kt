/*
 * Each call wraps its body with RequestContent.create, calls the matching AiArtApiClient service
 * method and unwraps the reply into the typed payload. The unread call sends no body.
 */
package com.syrovio.generator.module.feedback.repository

import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.feedback.bean.FeedbackListResponse
import com.syrovio.generator.module.feedback.bean.FeedbackUnreadResponse
import com.syrovio.generator.module.feedback.bean.request.AddFeedbackParams
import com.syrovio.generator.module.feedback.bean.request.FeedbackListParams
import com.syrovio.generator.util.unwrap

/**
 * The feedback chat's three calls on the app's server.
 */
class FeedbackRemoteDataSource {

    /**
     * Typed Any because the payload is not read; FeedbackRepository only wraps it in
     * Resource.success.
     */
    suspend fun addMessage(params: AddFeedbackParams): Any =
        AiArtApiClient.getAiArtServices().getChatUserQa(RequestContent.create(params)).unwrap()

    suspend fun fetchMessages(params: FeedbackListParams): FeedbackListResponse =
        AiArtApiClient.getAiArtServices().getChatUserQaList(RequestContent.create(params)).unwrap()

    suspend fun fetchUnread(): FeedbackUnreadResponse =
        AiArtApiClient.getAiArtServices().getChatUserQaUnread(RequestContent.create()).unwrap()
}
