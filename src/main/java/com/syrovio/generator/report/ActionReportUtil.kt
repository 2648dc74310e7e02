/*
 * Builds report events for inspirations and templates and sends them to the server in batches from
 * an IO coroutine. enqueue adds an event to a bounded queue and, under a lock on this object,
 * starts the send loop if reporting is off. Each round waits two seconds, polls a batch, posts it
 * through AiArtApiClient and launches the next round. pendingCount tracks how many events are
 * still waiting and sets the batch size.
 */
package com.syrovio.generator.report

import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.data.model.ActionExtraInfo
import com.syrovio.generator.data.model.ActionInfo
import com.syrovio.generator.data.model.ActionParams
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.blankj.utilcode.util.GsonUtils
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ActionReportUtil {
    /**
     * Holds at most 5000 events; put in enqueue blocks the caller while the queue is full.
     */
    private val queue: BlockingQueue<ActionInfo> = LinkedBlockingQueue<ActionInfo>(5000)
    /**
     * Written only under the object lock; volatile so the IO coroutine reads the latest value
     * without locking.
     */
    @Volatile
    private var reporting = false
    private val pendingCount = AtomicInteger()
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Copied into each event's extra JSON as is_fcm when the event is built, so changing it
     * affects only later events.
     */
    var fcm = false

    private fun pollAction(): ActionInfo? {
        val action = queue.poll()
        if (action != null) pendingCount.decrementAndGet()
        return action
    }

    // 延迟 2 秒后取一批事件上报，有数据时继续下一轮，队列空了就停止
    private fun startActionReport() {
        scope.launch(Dispatchers.IO) {
            try {
                delay(2000)
                // The count is checked again inside the lock because enqueue may add an event
                // after the first check. Without the restart, that event would wait for the next
                // enqueue.
                if (!reporting || pendingCount.get() <= 0) {
                    synchronized(this@ActionReportUtil) {
                        reporting = false
                        if (pendingCount.get() > 0) {
                            reporting = true
                            startActionReport()
                        }
                    }
                    return@launch
                }
                val actionList: MutableList<ActionInfo> = ArrayList()
                // Both ranges are inclusive. With 20 or more pending, up to 21 events are taken.
                // With 5 pending, six polls run, and the last returns null if nothing else
                // arrived.
                if (pendingCount.get() >= 20) {
                    for (i in 0..20) {
                        pollAction()?.let { actionList.add(it) }
                    }
                } else {
                    val count = pendingCount.get()
                    for (i in 0..count) {
                        pollAction()?.let { actionList.add(it) }
                    }
                }
                if (actionList.size > 0) {
                    // A failed send is swallowed and the polled events are not put back, so they
                    // are not sent again. The next round still starts.
                    try {
                        val actionParams = ActionParams(actionList)
                        AiArtApiClient.getAiArtServices().getAction(
                            RequestContent.create(actionParams)
                        )
                    } catch (_: Throwable) {
                    }
                    // Starts the next round as a new coroutine, so every batch is preceded by its
                    // own two-second delay.
                    startActionReport()
                }
            } catch (_: Throwable) {
            }
        }
    }

    fun enqueue(action: ActionInfo) {
        queue.put(action)
        pendingCount.incrementAndGet()
        // Only a caller that flips reporting from false to true starts a loop, so concurrent
        // enqueues do not start a second loop.
        synchronized(this) {
            if (!reporting) {
                reporting = true
                startActionReport()
            }
        }
    }

    /**
     * 灵感模板事件
     * id = inspiration.styleId
     */
    fun inspirationAction(
        template: AiArtInspiration,
        action: String,
        module: String?
    ): ActionInfo = ActionInfo().apply {
        // The inspiration's styleId becomes the event id, and a null module is reported as
        // default.
        id = template.styleId
        this.action = action
        ts = System.currentTimeMillis()
        instts = HomeCache.getAppInstallTime()
        val _template_type = "inspiration"
        // The extra JSON carries isNsfw for inspirations, while templateAction carries tag_id
        // instead.
        this.extra = GsonUtils.toJson(
            ActionExtraInfo(
                is_fcm = fcm,
                template_type = _template_type,
                module = module ?: "default",
                isNsfw = template.isNsfw
            )
        ).toString()
    }

    /**
     * AiTemplateResponse 模板事件
     * id = template.id
     */
    fun templateAction(
        template: AiTemplateResponse,
        action: String,
        module: String?
    ): ActionInfo = ActionInfo().apply {
        id = template.id
        this.action = action
        ts = System.currentTimeMillis()
        instts = HomeCache.getAppInstallTime()
        val _template_type = "template"
        this.extra = GsonUtils.toJson(
            ActionExtraInfo(
                tag_id = template.tagId,
                is_fcm = fcm,
                template_type = _template_type,
                module = module ?: "default"
            )
        ).toString()
    }

    object TemplateAction {
        const val CLICK = "tpl_click"
        const val SHOW = "tpl_show"
        const val SHOW_CACHE = "tpl_show_cache"
        const val USE = "tpl_use"

        // 导出事件
        const val EXPORT = "tpl_export"
    }
}
