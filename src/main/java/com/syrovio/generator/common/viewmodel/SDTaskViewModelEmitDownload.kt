/*
 * Forwards a finished download to the view model's fileEvents, dropping every update that carries
 * an exception or reports under 100 percent.
 */
package com.syrovio.generator.common.viewmodel

import com.syrovio.generator.util.DownloadInfo
import java.io.File

// 将下载完成事件发射给订阅方（fileEvents），仅在没有错误且进度>=100时发射
internal suspend fun emitDownloadedVideo(model: SDTaskViewModel, info: DownloadInfo, downloadFile: File) {
    val error = info.exception
    val progress = info.percent
    if (error == null && progress >= 100) {
        model.fileEvents.emit(downloadFile)
    }
}
