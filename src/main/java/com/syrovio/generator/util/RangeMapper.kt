/*
 * Maps values linearly from one range to another and back, e.g. first 0..100 onto second 10..20
 * turns 50 into 15; values outside a range are extrapolated, not clamped.
 */
package com.syrovio.generator.util

class RangeMapper(private val firstMin: Double, private val firstMax: Double, private val secondMin: Double, private val secondMax: Double) {
    fun firstToSecond(percent: Double): Double {
        return (percent - firstMin) / (firstMax - firstMin) * (secondMax - secondMin) + secondMin
    }

    fun secondToFirst(value: Double): Double {
        return (value - secondMin) / (secondMax - secondMin) * (firstMax - firstMin) + firstMin
    }
}
