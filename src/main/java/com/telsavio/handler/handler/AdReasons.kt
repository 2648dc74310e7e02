/*
 * Gathers fixed reason strings about ads being blocked or unavailable, plus numeric codes, as
 * shared constants so callers use one spelling.
 */
package com.telsavio.handler.handler

object AdReasons {
    const val FULLSCREEN_AD_SHOWING = "A fullscreen ad is already showing"
    const val NO_CACHE_FIRST_OPEN = "No cache when opening the app for the first time"
    const val INTERVAL_NOT_EXPIRED = "The interval has not expired"
    const val NO_CACHE = "No cache"
    const val AD_EXPIRED = "ad expired"
    const val SPECIAL_PAGES = "Special pages"
    const val CLICK_OVER_LIMIT = "Click over limit"
    const val SHOW_OVER_LIMIT = "Show over limit"
    /**
     * Each code constant's name repeats its value; nothing here pairs a code with a reason string.
     */
    const val CODE_10001 = 10001
    const val CODE_10002 = 10002
    const val CODE_10003 = 10003
    const val CODE_10004 = 10004
    const val CODE_10005 = 10005
    const val CODE_10011 = 10011
    const val CODE_10012 = 10012
    const val CODE_10013 = 10013
}
