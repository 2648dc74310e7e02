/*
 * Drives a feedback chat: it keeps the conversation in a StateFlow, appends each user message
 * locally before sending it, and marks the entry failed when the upload or send fails. Every send
 * goes through sendMessages, which adds the device-based conversation id and the current VIP
 * status. Small inner FlowCollector classes read each send result, update the entry's state by its
 * id, and append an automatic assistant reply on success. Images are uploaded first: the code gets
 * an upload URL, compresses the file on the IO dispatcher, uploads it and sends the returned
 * access URL. Every change builds a new list rather than mutating the current one.
 */
package com.syrovio.generator.module.feedback.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.FeedbackUnreadCounter
import com.syrovio.generator.module.feedback.bean.FeedbackMessage
import com.syrovio.generator.module.feedback.bean.FeedbackUnreadResponse
import com.syrovio.generator.module.feedback.bean.request.AddFeedbackMessage
import com.syrovio.generator.module.feedback.bean.request.AddFeedbackParams
import com.syrovio.generator.module.feedback.bean.request.FeedbackListParams
import com.syrovio.generator.module.feedback.repository.FeedbackRemoteDataSource
import com.syrovio.generator.module.feedback.repository.FeedbackRepository
import com.syrovio.generator.module.templates.repository.UploadPhotoRepository
import com.syrovio.generator.util.BitmapUtils
import com.syrovio.generator.util.purchase.VipInfoManager
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.DeviceUtil

import zaltevo.UploadPhotoParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackViewModel : ViewModel() {
    /**
     * Passed as both size bounds to BitmapUtils.compressImage.
     */
    private val maxImageSize = 600
    /**
     * Comes from the device id, so fetching and sending on one device use the same conversation.
     */
    private val conversationId: String = DeviceUtil.getDeviceId(BaseApplication.appContext)
    private val feedbackRepository = FeedbackRepository(FeedbackRemoteDataSource())
    private val uploadPhotoRepository = UploadPhotoRepository()

    suspend fun postTextMessage(text: String) {
        val message = AddFeedbackMessage()
        message.text = text
        // The millisecond clock is the local id that updateMessageState later matches on; two
        // posts in the same millisecond would share it. commentTime is in seconds by integer
        // division, so 5432 ms gives 5.
        val localMessageId = System.currentTimeMillis();
        val localMessage = FeedbackMessage().apply {
            messageId = localMessageId
            this.text = text
            commentTime = localMessageId / 1000
            messageType = "user"
        }
        // Emitted before the network call so the message shows at once.
        _messages.emit(_messages.value.toMutableList().apply {
            add(localMessage)
        })
        // Suspends until the send flow completes; the collector finds the entry by localMessageId.
        sendMessages(message).collect(TextMessageStatusCollector(localMessageId))
    }

    suspend fun postImageMessage(path: String) {
        val message = AddFeedbackMessage()
        val localMessageId = System.currentTimeMillis();
        val localMessage = FeedbackMessage().apply {
            messageId = localMessageId
            image = path
            commentTime = localMessageId / 1000
            messageType = "user"
        }
        _messages.emit(_messages.value.toMutableList().apply {
            add(localMessage)
        })
        // Any upload failure marks the entry failed (2) and nothing is sent; the entry keeps the
        // local path, so resendMessage can upload it again.
        val osUrl = runCatching { obtainUploadUrl(path, maxImageSize) }
        if (osUrl.isFailure) {
            updateMessageState(localMessageId, 2)
            return
        }
        // The request carries the uploaded access URL, while the local entry keeps the file path.
        message.image = osUrl.getOrThrow()
        sendMessages(message).collect(ImageMessageStatusCollector(localMessageId))
    }

    private val _messages = MutableStateFlow<List<FeedbackMessage>>(emptyList())
    val messages: StateFlow<List<FeedbackMessage>> = _messages.asStateFlow()

    fun fetchFeedbackMessages() {
        // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            feedbackRepository.fetchMessages(FeedbackListParams(conversationId))
                .collect(FeedbackListCollector())
        }
    }

    /**
     * Takes a vararg, so several messages can go in one request. VIP status is read at each call,
     * not cached.
     */
    suspend fun sendMessages(vararg messages: AddFeedbackMessage): Flow<Resource<Any>> {
        val params = AddFeedbackParams()
        params.conversationId = conversationId
        params.vipStatus = VipInfoManager.getInstance().isVip()
        params.messages.addAll(messages)
        return feedbackRepository.addMessage(params)
    }

    // newState: 0 sending, 1 sent, 2 failed
    private fun updateMessageState(messageId: Long, newState: Int) {
        // Applied in a new coroutine, so the caller continues before the list changes. Every entry
        // with a matching id is replaced by a copy, and set keeps the size, so the forEachIndexed
        // loop is not disturbed.
        viewModelScope.launch {
            val newList = _messages.value.toMutableList().apply {
                forEachIndexed { index, message ->
                    if (message.messageId == messageId) {
                        set(index, message.copy(state = newState))
                    }
                }
            }
            _messages.emit(newList)
        }
    }

    fun resendMessage(message: FeedbackMessage) {
        viewModelScope.launch {
            // Marks the entry as sending (0) before retrying.
            updateMessageState(message.messageId, 0)
            val request = AddFeedbackMessage()
            if (message.image.isNullOrBlank()) {
                request.text = message.text
                sendMessages(request).collect(ResendCollector(message))
            } else {
                val response = runCatching {
                    val image = message.image.orEmpty()
                    // A value starting with "http" is an access URL from an earlier upload and is
                    // reused. Anything else is treated as a local path and uploaded again.
                    if (image.startsWith("http")) {
                        image
                    } else {
                        obtainUploadUrl(image, maxImageSize)
                    }
                }
                if (response.isFailure) {
                    updateMessageState(message.messageId, 2)
                } else {
                    request.image = response.getOrThrow()
                    sendMessages(request).collect(ResendImageCollector(message))
                }
            }
        }
    }

    /**
     * On ERROR the entry is marked failed (2). On SUCCESS it is marked sent (1) and an auto reply
     * is appended. Any other status is ignored.
     */
    private inner class ResendImageCollector(
        private val message: FeedbackMessage
    ) : FlowCollector<Resource<Any>> {
        override suspend fun emit(value: Resource<Any>) {
            if (value.status == Status.ERROR) {
                updateMessageState(message.messageId, 2)
            } else if (value.status == Status.SUCCESS) {
                updateMessageState(message.messageId, 1)
                insertWaitMessage()
            }
        }
    }

    /**
     * Same handling as ResendImageCollector, used for text resends.
     */
    private inner class ResendCollector(
        private val message: FeedbackMessage
    ) : FlowCollector<Resource<Any>> {
        override suspend fun emit(value: Resource<Any>) {
            if (value.status == Status.ERROR) {
                updateMessageState(message.messageId, 2)
            } else if (value.status == Status.SUCCESS) {
                updateMessageState(message.messageId, 1)
                insertWaitMessage()
            }
        }
    }

    /**
     * Each emission replaces the whole list, so local entries not returned by the server are
     * dropped. The tip uses id -1 so it cannot match a millisecond id, and it is rebuilt first
     * every time.
     */
    private inner class FeedbackListCollector : FlowCollector<List<FeedbackMessage>> {
        override suspend fun emit(value: List<FeedbackMessage>) {
            val messages = mutableListOf<FeedbackMessage>()
            messages.add(FeedbackMessage().apply {
                messageId = -1
                text = BaseApplication.appContext.getString(R.string.feedback_tip)
                messageType = "assistant"
            })
            messages.addAll(value)
            _messages.emit(messages)
            FeedbackUnreadCounter.updateUnreadCount(FeedbackUnreadResponse())

            val now = System.currentTimeMillis()
            // Stored in seconds, the same unit as commentTime.
            HomeCache.setFeedbackLastMessageTime(now / 1000)
        }
    }

    /**
     * The steps run in order: request an upload URL, compress the file, upload it, then return the
     * access URL. Any failure is thrown as a plain Exception, which callers catch with
     * runCatching. The suffix is always ".png", whatever the input file is.
     */
    private suspend fun obtainUploadUrl(
        filePath: String,
        maxSize: Int
    ): String {
        val uploadUrlParams = UploadPhotoParams().apply {
            businessType = "feedback"
            suffixName = ".png"
        }
        // A failed request and a null result both end in the throw.
        val uploadUrlResult = runCatching {
            uploadPhotoRepository.requestUploadUrl(uploadUrlParams)
        }.getOrNull() ?: throw Exception()

        // Compression reads and decodes the file, so it runs on Dispatchers.IO instead of the
        // caller's dispatcher.
        val resizeImage = withContext(Dispatchers.IO) {
            BitmapUtils.compressImage(filePath, maxSize, maxSize)
        }

        val uploadResult = runCatching {
            uploadPhotoRepository.uploadFile(uploadUrlResult.uploadUrl, resizeImage)
        }
        return if (uploadResult.isSuccess) {
            uploadUrlResult.accessUrl
        } else {
            throw Exception()
        }
    }

    private fun insertWaitMessage() {
        // The auto reply gets its own millisecond id, plus a commentTime in seconds.
        viewModelScope.launch {
            val message = FeedbackMessage()
            message.messageId = System.currentTimeMillis()
            message.text =
                BaseApplication.appContext.getString(R.string.feedback_auto_reply)
            message.messageType = "assistant"
            message.commentTime = System.currentTimeMillis() / 1000
            // Reads the list when the coroutine runs, so the reply lands after any updates already
            // applied.
            val messages = _messages.value.toMutableList()
            messages.add(message)
            _messages.emit(messages)
        }
    }

    /**
     * On success the state is left unchanged and only the auto reply is added. On error the entry
     * is marked failed (2).
     */
    private inner class TextMessageStatusCollector(private val messageId: Long) :
        FlowCollector<Resource<Any>> {
        override suspend fun emit(value: Resource<Any>) {
            if (value.status == Status.ERROR) {
                updateMessageState(messageId, 2)
            } else if (value.status == Status.SUCCESS) {
                insertWaitMessage()
            }
        }
    }

    /**
     * Same handling as TextMessageStatusCollector, for first-time image sends.
     */
    private inner class ImageMessageStatusCollector(private val messageId: Long) :
        FlowCollector<Resource<Any>> {
        override suspend fun emit(value: Resource<Any>) {
            if (value.status == Status.ERROR) {
                updateMessageState(messageId, 2)
            } else if (value.status == Status.SUCCESS) {
                insertWaitMessage()
            }
        }
    }

    // The names the screen calls.
    fun messages(): StateFlow<List<FeedbackMessage>> = messages

    fun loadMessages() = fetchFeedbackMessages()

    /**
     * Suspends until the send result has been collected.
     */
    suspend fun sendMessage(text: String) = postTextMessage(text)

    suspend fun uploadImage(path: String) = postImageMessage(path)

    /**
     * A message that failed to send is taken off the list.
     */
    fun deleteMessage(message: FeedbackMessage) {
        // Assigns value directly, so it needs no coroutine. All entries with that id are removed.
        _messages.value = _messages.value.filter { it.messageId != message.messageId }
    }
}
