package com.bribeza.base.auth

/**
 * Sorts an install by its utm_source: primary when it came from Google Play itself (the store's
 * own referrer, or AppsFlyer's organic status), secondary for any other known source.
 */
object SourceRules {
    private val primarySources = setOf("google-play", "Organic")

    fun isPrimarySource(utmSource: String?): Boolean = utmSource in primarySources

    fun isSecondarySource(utmSource: String?): Boolean =
        !utmSource.isNullOrEmpty() && !isPrimarySource(utmSource)
}
