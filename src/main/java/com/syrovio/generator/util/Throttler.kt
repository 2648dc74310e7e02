package com.syrovio.generator.util

import android.os.SystemClock
import androidx.collection.ArrayMap
import java.util.concurrent.TimeUnit

/**
 * This is a per-key rate limiter. uptimeMillis excludes deep sleep, so time spent asleep does not
 * count toward the interval.
 */
class Throttler<KEY>(interval: Int, unit: TimeUnit) {
    @Synchronized
    fun forget(key: KEY) {
        lastSeen.remove(key)
    }

    private val intervalMillis: Long = unit.toMillis(interval.toLong())

    private val currentUptime: Long get() = SystemClock.uptimeMillis()

    /**
     * ArrayMap is not thread-safe, so it is only touched inside the synchronized methods. Entries
     * are removed only by forget.
     */
    private val lastSeen = ArrayMap<KEY, Long>()

    /**
     * Checks whether an action may run for the given key. If the key hasn't been
     * seen within the interval, the current time is recorded for it and true is
     * returned. Otherwise nothing is recorded and false is returned.
     *
     * This operation is synchronized and may be called from any thread
     *
     * @return True if the action can be run
     */
    @Synchronized
    fun tryAcquire(key: KEY): Boolean {
        val last = lastSeen[key]
        val now = currentUptime

        return when (last) {
            null -> {
                lastSeen[key] = now
                true
            }
            else -> {
                // The comparison is strict: with a 1000 ms interval, a call exactly 1000 ms later
                // is refused and one at 1001 ms is allowed.
                if (now - last > intervalMillis) {
                    lastSeen[key] = now
                    true
                } else {
                    false
                }
            }
        }
    }
}
