package com.syrovio.generator.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object EventBus {
    private val scope = CoroutineScope(Dispatchers.Main)
    private val sharedEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = sharedEvents.asSharedFlow()

    /**
     * Returns at once; the emit runs in a block started with the bus scope, so non-suspending
     * callers can post.
     */
    fun postEvent(event: Any) {
        scope.launch {
            sharedEvents.emit(event)
        }
    }
}
