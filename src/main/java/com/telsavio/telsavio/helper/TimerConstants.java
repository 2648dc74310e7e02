/*
 * Package-private holder of two fixed intervals and one shared mutable timestamp that starts at
 * zero.
 */
package com.telsavio.telsavio.helper;

class TimerConstants {
    static final long SHORT_INTERVAL = 1000;
    static final long LONG_INTERVAL = 3000;
    static long lastUpdateTime = 0;
}
