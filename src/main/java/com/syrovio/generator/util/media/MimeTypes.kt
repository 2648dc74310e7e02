/*
 * Classifies media by MIME type string or by a URL's file extension, using prefix, suffix and
 * equality checks against the constants below. The methods keep no state and do not call each
 * other, except isSameMediaType, which goes through getMediaType. URL checks lowercase with the
 * default locale first, while most MIME checks compare case-sensitively. Most Boolean checks
 * return false on null or empty input; isSameMediaType instead returns true when the old type is
 * empty.
 */
package com.syrovio.generator.util.media

import android.text.TextUtils

import java.util.Locale

object MimeTypes {
    const val AUDIO: String = "audio"
    const val MP3_EXTENSION: String = ".mp3"
    const val AVI_EXTENSION: String = ".avi"
    const val VIDEO: String = "video"
    const val AUDIO_MPEG: String = "audio/mpeg"
    const val VIDEO_AVI: String = "video/avi"
    private const val VIDEO_MP4: String = "video/mp4"
    const val PNG_EXTENSION: String = ".png"
    const val IMAGE: String = "image"
    private const val VIDEO_AVI_: String = "video/avi"
    const val CAMERA_FOLDER: String = "Camera"
    const val JPG_EXTENSION: String = ".jpg"
    const val IMAGE_JPEG: String = "image/jpeg"
    const val AUDIO_MPEG_: String = "audio/mpeg"
    private const val IMAGE_BMP: String = "image/bmp"
    const val AUDIO_AMR: String = "audio/amr"
    private const val IMAGE_GIF: String = "image/gif"
    private const val IMAGE_WEBP: String = "image/webp"
    const val WEBP_EXTENSION: String = ".webp"
    private const val IMAGE_JPG: String = "image/jpg"
    const val DCIM_CAMERA_FOLDER: String = "DCIM/Camera"
    const val AUDIO_WAV: String = "audio/x-wav"
    const val BMP_EXTENSION: String = ".bmp"
    const val AMR_EXTENSION: String = ".amr"
    const val VIDEO_MP4_: String = "video/mp4"
    const val WAV_EXTENSION: String = ".wav"
    private const val VIDEO_MPEG: String = "video/mpeg"
    const val IMAGE_JPEG_: String = "image/jpeg"
    private const val VIDEO_3GP: String = "video/3gp"
    const val IMAGE_PNG: String = "image/png"
    const val JPEG_EXTENSION: String = ".jpeg"
    const val MP4_EXTENSION: String = ".mp4"
    const val VIDEO_MP4_2: String = "video/mp4"
    const val HEIC_EXTENSION: String = ".heic"
    const val AUDIO_AMR_: String = "audio/amr"
    const val IMAGE_JPEG_2: String = "image/jpeg"
    private const val IMAGE_PNG_: String = "image/png"
    const val GIF_EXTENSION: String = ".gif"

    /**
     * Case-sensitive prefix test on the image type, so "image/png" passes, "IMAGE/PNG" fails, and
     * null yields false through the safe call.
     */
    fun isImage(mimeType: String?): Boolean {
        return mimeType?.startsWith(IMAGE) == true
    }

    fun isAudio(mimeType: String?): Boolean {
        return mimeType?.startsWith(AUDIO) == true
    }

    /**
     * Lowercases before the suffix test, so "CLIP.MP4" matches, but a trailing query such as
     * "clip.mp4?x=1" does not.
     */
    fun isMp4Url(url: String): Boolean {
        return url.lowercase(Locale.getDefault()).endsWith(MP4_EXTENSION)
    }

    fun isHttpUrl(path: String): Boolean {
        return if (TextUtils.isEmpty(path)) {
            false
        } else {
            path.startsWith("http") || path.startsWith("https")
        }
    }

    /**
     * Only the video and audio prefixes get their own kind; image types such as "image/png" fall
     * through to the same unknown result as an empty string.
     */
    fun getMediaType(mimeType: String): Int {
        return if (TextUtils.isEmpty(mimeType)) {
            MediaKind.unknown()
        } else if (mimeType.startsWith(VIDEO)) {
            MediaKind.video()
        } else if (mimeType.startsWith(AUDIO)) {
            MediaKind.audio()
        } else {
            MediaKind.unknown()
        }
    }

    fun isSameMediaType(oldMimeType: String, newMimeType: String): Boolean {
        // An empty old type matches anything; otherwise both types must map to the same kind, so
        // "image/png" and "text/plain" both resolve to unknown and compare equal.
        return TextUtils.isEmpty(oldMimeType) || getMediaType(oldMimeType) == getMediaType(newMimeType)
    }

    fun isAmrOrMp3Url(url: String): Boolean {
        return url.lowercase(Locale.getDefault()).endsWith(AMR_EXTENSION) || url.lowercase(Locale.getDefault())
            .endsWith(MP3_EXTENSION)
    }

    fun isGifUrl(url: String): Boolean {
        return url.lowercase(Locale.getDefault()).endsWith(GIF_EXTENSION)
    }

    fun isGifMimeType(mimeType: String?): Boolean {
        // Exact match after lowercasing, so "IMAGE/GIF" passes but a value with parameters such as
        // "image/gif; x=1" does not.
        return mimeType?.lowercase(Locale.getDefault()) == IMAGE_GIF
    }

    fun isJpgMimeType(mimeType: String): Boolean {
        return if (TextUtils.isEmpty(mimeType)) {
            false
        } else {
            // Case-sensitive prefix match on "image/jpg" only, so "image/jpeg" returns false here,
            // unlike isJpegMimeType.
            mimeType.startsWith(IMAGE_JPG)
        }
    }

    fun isJpegMimeType(mimeType: String): Boolean {
        return if (TextUtils.isEmpty(mimeType)) {
            false
        } else {
            mimeType.startsWith(IMAGE_JPEG) || mimeType.startsWith(IMAGE_JPG)
        }
    }

    fun isVideo(mimeType: String?): Boolean {
        return mimeType?.startsWith(VIDEO) == true
    }

    fun isWebpUrl(url: String): Boolean {
        return url.lowercase(Locale.getDefault()).endsWith(WEBP_EXTENSION)
    }

    fun isWebpMimeType(mimeType: String?): Boolean {
        return mimeType?.lowercase(Locale.getDefault()) == IMAGE_WEBP
    }

    fun isStaticImageUrl(url: String): Boolean {
        // Only .jpg, .jpeg, .png and .heic endings count, in any letter case; names ending in
        // .gif, .webp or .bmp return false.
        return (((url.lowercase(Locale.getDefault()).endsWith(JPG_EXTENSION) || url.lowercase(Locale.getDefault())
            .endsWith(JPEG_EXTENSION)) || url.lowercase(Locale.getDefault())
            .endsWith(PNG_EXTENSION)) || url.lowercase(Locale.getDefault())
            .endsWith(HEIC_EXTENSION))
    }

    // Turns "type/subtype" into ".subtype"; falls back to ".jpg" when there is no "/".
    fun getFileExtension(mineType: String): String? {
        return try {
            // For "image/png", indexOf gives 5, substring keeps "/png" and replace yields ".png";
            // every slash is replaced, so "a/b/c" becomes ".b.c".
            mineType.substring(mineType.indexOf("/")).replace("/", ".")
        } catch (e: Exception) {
            e.printStackTrace()
            JPG_EXTENSION
        }
    }

    fun isContentUri(url: String): Boolean {
        return if (TextUtils.isEmpty(url)) {
            false
        } else {
            url.startsWith("content://")
        }
    }

    /**
     * These accessors return fixed constants, several of them private, so callers get the GIF,
     * 3GP, BMP, MP4, WebP and MPEG types only through here.
     */
    fun getGifMime(): String {
        return IMAGE_GIF
    }

    fun get3gpMime(): String {
        return VIDEO_3GP
    }

    fun getBmpMime(): String {
        return IMAGE_BMP
    }

    fun getMp4Mime(): String {
        return VIDEO_MP4
    }

    fun getPngMime(): String {
        return IMAGE_PNG
    }

    fun getWebpMime(): String {
        return IMAGE_WEBP
    }

    fun getAviMime(): String {
        return VIDEO_AVI
    }

    fun getJpegMime(): String {
        return IMAGE_JPEG
    }

    fun getMpegMime(): String {
        return VIDEO_MPEG
    }
}
