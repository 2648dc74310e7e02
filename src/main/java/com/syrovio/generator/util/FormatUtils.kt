/*
 * Number extensions for showing milliseconds as mm:ss and converting dp to pixels with the system
 * display density.
 */
package com.syrovio.generator.util

import android.content.res.Resources

fun Number.formatDuration(): String
{
    val minutes = (this.toLong()/(1000*60))
    // 125500 gives 2 minutes and 5 seconds, so the result is "02:05".
    val seconds = ((this.toLong() % (1000 * 60) )/ (1000.0)).toInt();
    return "${minutes.toString().padStart(2,'0')}:${seconds.toString().padStart(2,'0')}"
}

fun Number.dpToPx(): Int
{
    val dp = this
    val density: Float = Resources.getSystem().displayMetrics.density // current device density
    return ((dp.toFloat() * density) + 0.5F).toInt()
}
