/*
 * Acts as a flow collector for download progress: every DownloadInfo it receives is handed, on the
 * main dispatcher, to emitDownloadedVideo together with the file fixed at construction.
 */
package com.syrovio.generator.common.viewmodel

import com.syrovio.generator.util.DownloadInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集下载状态并交给 emitDownloadedVideo 处理
 */
internal class DownloadCollector(
    private val model: SDTaskViewModel,
    private val downloadFile: File,
) : FlowCollector<DownloadInfo> {
    override suspend fun emit(value: DownloadInfo) {
        withContext(Dispatchers.Main) {
            emitDownloadedVideo(model, value, downloadFile)
        }
    }
}
