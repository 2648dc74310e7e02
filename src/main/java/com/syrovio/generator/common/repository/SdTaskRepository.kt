package com.syrovio.generator.common.repository

import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.aiart.bean.response.NewSDTaskResult
import com.syrovio.generator.module.aiart.bean.response.SDTaskResult
import com.syrovio.generator.util.unwrap

import model.SDTaskParams
import zaltevo.CheckSdTaskParams
import zaltevo.HDPictureParams
import zaltevo.LikeStatusParams

/**
 * Each method wraps its argument with RequestContent.create, sends it through one call on
 * AiArtApiClient.getAiArtServices(), and returns the unwrapped result; an error envelope throws.
 */
class SdTaskRepository {

    suspend fun createTask(request: SDTaskParams): NewSDTaskResult {
        return AiArtApiClient.getAiArtServices().getSdTaskNew(RequestContent.create(request)).unwrap()
    }

    suspend fun getTaskDetail(taskId: String): SDTaskResult {
        return AiArtApiClient.getAiArtServices().getV3SdTaskCheck(RequestContent.create(CheckSdTaskParams(taskId))).unwrap()
    }

    suspend fun cancelTask(taskId: String): Any {
        // This sends the same CheckSdTaskParams body as getTaskDetail, and only the service call differs.
        return AiArtApiClient.getAiArtServices().getV2SdTaskCancel(RequestContent.create(CheckSdTaskParams(taskId))).unwrap()
    }

    suspend fun createHdTask(taskId: String): SDTaskResult {
        return AiArtApiClient.getAiArtServices().getSdTaskHd(RequestContent.create(HDPictureParams(taskId))).unwrap()
    }

    suspend fun readLikeStatus(taskId: String, type: Int): Any {
        return AiArtApiClient.getAiArtServices().getSdTaskLikeStatus(RequestContent.create(LikeStatusParams(taskId, type))).unwrap()
    }
}
