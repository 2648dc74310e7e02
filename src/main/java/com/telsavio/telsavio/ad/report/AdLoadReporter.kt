package com.telsavio.telsavio.ad.report

/**
 * Counts failed ad loads of the process.
 */
object AdLoadReporter {
    var loadFailedCount = 0
        private set

    fun reportLoadFailed() {
        loadFailedCount++
    }
}
