package com.syrovio.generator.common.repository

import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.http.poolside_2
import com.syrovio.generator.module.aiart.bean.response.NewSDTaskResult
import com.syrovio.generator.module.aiart.bean.response.SDTaskResult
import com.syrovio.generator.util.poolside

import zaltevo.centurion_2
import zaltevo.dispirit_2
import zaltevo.stylolite_2
import zaltevo.tori_2

/**
 * Each method wraps its argument with RequestContent.stylolite, sends it through one call on
 * poolside_2.poolside(), and returns the unwrapped result, which may be null.
 */
class SdTaskRepository {

    suspend fun newSdTask(request: tori_2): NewSDTaskResult? {
        return poolside_2.poolside().fruitive(RequestContent.stylolite(request)).poolside()
    }

    suspend fun checkSdTask(taskId: String): SDTaskResult? {
        return poolside_2.poolside().oxyphil(RequestContent.stylolite(dispirit_2(taskId))).poolside()
    }

    suspend fun cancelSdTask(taskId: String): Any? {
        // This sends the same dispirit_2 body as checkSdTask, and only the service call differs.
        return poolside_2.poolside().deprecate(RequestContent.stylolite(dispirit_2(taskId))).poolside()
    }

    suspend fun hdTask(taskId: String): SDTaskResult? {
        return poolside_2.poolside().scotomization(RequestContent.stylolite(stylolite_2(taskId))).poolside()
    }

    suspend fun readLikeStatus(taskId: String, type: Int): Any? {
        return poolside_2.poolside().ambury(RequestContent.stylolite(centurion_2(taskId, type))).poolside()
    }
}
