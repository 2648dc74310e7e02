package com.syrovio.generator.util

/** dp in pixels, the name the Templates tab uses for dpToPx. */
fun dp(value: Number): Int = value.dpToPx()
