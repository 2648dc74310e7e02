package com.syrovio.generator.common

/**
 * Reordering entries changes their ordinal values, which any stored ordinal depends on.
 */
enum class SharePlatform {
    TIKTOK,
    WHATSAPP,
    TWITTER,
    FACEBOOK,
    INSTAGRAM,
    OTHER
}
