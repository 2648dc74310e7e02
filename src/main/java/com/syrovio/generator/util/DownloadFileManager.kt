/*
 * Downloads a URL to a local file on an IO coroutine and reports progress per URL. Each URL keys
 * three synchronized maps: a mutable DownloadInfo record, a shared flow that re-emits that same
 * record, and the running Job. Starting a download cancels any job already registered for the URL,
 * resets the record and emits it, then streams the body to disk. While copying, it emits again
 * each time the whole-number percent rises. Failures are caught and published through the record's
 * exception field.
 */
package com.syrovio.generator.util

import com.syrovio.generator.http.PlainFileServiceClient
import com.blankj.utilcode.util.FileUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DownloadFileManager {
    private const val TAG = "DownloadFileManager"

    /**
     * Records are kept per URL and never removed here; one instance is mutated and re-emitted, so
     * collectors receive the same object each time rather than snapshots.
     */
    private val downloadInfoMap =
        Collections.synchronizedMap(LinkedHashMap<String, DownloadInfo>())
    private val downloadInfoFlowMap =
        Collections.synchronizedMap(LinkedHashMap<String, MutableSharedFlow<DownloadInfo>>())

    /**
     * downloadFile replaces the entry for a URL and cancelJob removes it; a finished job's entry
     * stays until the next cancelJob for that URL.
     */
    private val jobMap = Collections.synchronizedMap(LinkedHashMap<String, Job>())

    private val scope = CoroutineScope(Dispatchers.IO)


    /**
     * Returns the stored record for the URL or creates and stores an empty one, so repeated calls
     * share one instance.
     */
    fun getDownloadInfo(downloadUrl: String): DownloadInfo {
        var info = downloadInfoMap[downloadUrl]
        if (info == null) {
            info = DownloadInfo(downloadUrl)
            downloadInfoMap[downloadUrl] = info
        }

        return info
    }

    /**
     * Cancellation is cooperative: the copy loop hits a suspension point on every chunk in
     * withContext, where a cancelled job throws, and runCatching captures that as the failure.
     */
    fun cancelJob(downloadUrl: String) {
        jobMap[downloadUrl]?.cancel()
        jobMap.remove(downloadUrl)
    }


    /**
     * Cancelling first leaves at most one registered job per URL writing to the shared record.
     */
    fun downloadFile(downloadUrl: String, localPath: String) {
        cancelJob(downloadUrl)

        jobMap[downloadUrl] = scope.launch(Dispatchers.IO) {
            val downloadInfo = getDownloadInfo(downloadUrl)
            val downloadInfoFlow = getDownloadInfoFlow(downloadUrl)
            downloadInfo.apply {
                this.savePath = localPath
                startTime = System.currentTimeMillis()
                exception = null
                percent = 0
            }
            downloadInfoFlow.emit(downloadInfo)
            // Kept so the end of the block can tell whether this coroutine was cancelled.
            val job = coroutineContext[Job]

            val localResult = runCatching {
                // If the service returns null, the !! throws inside runCatching and becomes a
                // failed result.
                val responseBody = PlainFileServiceClient.getFileServices().download(downloadUrl)!!
                val contentLength = responseBody.contentLength()
                val inputStream = responseBody.byteStream()

                val tmpFile = File(localPath)
                if (!tmpFile.exists()) {
                    FileUtils.createOrExistsFile(localPath)
                }
                var downloadLength = 0
                val fos = FileOutputStream(tmpFile)
                var progress = 0
                val byteArray = ByteArray(DEFAULT_BUFFER_SIZE)
                val bis = BufferedInputStream(inputStream, DEFAULT_BUFFER_SIZE)

                downloadInfo.percent = progress

                // The full byte count at scale 2, used as the divisor for each percentage; a zero
                // length makes the divide throw ArithmeticException, which lands in localResult.
                val contentLengthMBBigDecimal =
                    BigDecimal.valueOf(contentLength)
                        .setScale(2, RoundingMode.DOWN)

                downloadInfo.size = contentLength

                try {
                while (true) {
                    val byteCount = bis.read(byteArray, 0, DEFAULT_BUFFER_SIZE)
                    if (byteCount == -1) {
                        fos.flush()
                        bis.close()
                        fos.close()
                        inputStream.close()
                        break
                    }
                    fos.write(byteArray, 0, byteCount)
                    downloadLength += byteCount

                    // Percentage of the content written so far, published only when it grows
                    withContext(Dispatchers.Main) {
                        val downloadLengthMBBigDecimal =
                            BigDecimal.valueOf(downloadLength.toLong())
                                .setScale(2, RoundingMode.DOWN)
                                .multiply(BigDecimal(100))
                        // Example: 5,120 of 20,480 bytes gives 512000.00 / 20480.00 = 25.00, so
                        // calPro is 25.
                        val calPro =
                            downloadLengthMBBigDecimal.divide(
                                contentLengthMBBigDecimal,
                                2,
                                RoundingMode.DOWN
                            ).toInt()

                        // Because progress only rises, there is at most one emission per whole
                        // percent however many chunks arrive.
                        if (progress < calPro) {
                            progress = calPro

                            downloadInfo.percent = progress
                            downloadInfoFlow.emit(downloadInfo)
                        }
                    }

                }
                } finally {
                    bis.close()
                    fos.close()
                    inputStream.close()
                }
            }

            // printStackTrace returns Unit, so this block runs for every failure, resetting
            // percent to 0 and emitting a generic Exception on Main.
            localResult.exceptionOrNull()?.printStackTrace()?.run {
                withContext(Dispatchers.Main) {
                    downloadInfo.percent = 0
                    downloadInfo.exception = Exception()
                    downloadInfoFlow.emit(downloadInfo)
                }
            }

            // Only a still-active job replaces the generic exception with the real cause and emits
            // a second time.
            if (job?.isActive == true) {
                localResult.exceptionOrNull()?.let {
                    downloadInfo.exception = it
                    downloadInfoFlow.emit(downloadInfo)
                }

            }
        }
    }

    /**
     * Lookup and insert share the map's lock, so concurrent callers for one URL get the same flow.
     * A MutableSharedFlow with no replay delivers only to collectors already subscribed.
     */
    fun getDownloadInfoFlow(downloadUrl: String): MutableSharedFlow<DownloadInfo> {
        synchronized(downloadInfoFlowMap) {
        var info = downloadInfoFlowMap[downloadUrl]
        if (info == null) {
            info = MutableSharedFlow<DownloadInfo>()
            downloadInfoFlowMap[downloadUrl] = info
        }
        return info
        }
    }
}
