/*
 * Tracks low memory through a flag that checkLowMemory sets from the system's available memory.
 */
package com.syrovio.generator.base.utils

import android.app.ActivityManager
import android.content.Context

object MemoryMonitor {
    private const val BYTES_PER_MB = 1024 * 1024
    /**
     * 600 × 1,048,576 = 629,145,600 bytes, held as Long.
     */
    private const val LOW_MEMORY_THRESHOLD = 600L * BYTES_PER_MB // 600MB

    var lowMemory: Boolean = false

    /**
     * Free Java heap of this process, floored to whole MB.
     */
    fun freeMemoryMb(): Int =
        (Runtime.getRuntime().freeMemory() / BYTES_PER_MB).toInt()

    fun checkLowMemory(context: Context) {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // Only raises the flag; clearing it is left to the setter
            if (memoryInfo.availMem < LOW_MEMORY_THRESHOLD) {
                lowMemory = true
            }
        } catch (e: Exception) {
            // A failed query clears the flag.
            lowMemory = false
        }
    }

    fun isLowMemory(): Boolean = lowMemory
}
