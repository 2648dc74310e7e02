/*
 * Builds timestamped output paths for video and GIF files and manages a .nomedia marker in their
 * directories. Public path methods funnel into resolvePath, which first runs setNoMediaFile on the
 * directory (creating it if missing and adding or removing the marker) and then appends a name
 * from buildFileName. Directories default to a ve folder under public external DCIM.
 */
package com.syrovio.generator.util

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.text.format.DateFormat
import java.io.File
import java.io.IOException
import java.util.Date

object MediaPaths {

    const val APP_FOLDER = "ve"

    private val baseDirectory: String? = null

    fun videoFileLocation(): String? {
        // baseDirectory is a null val, so the path is built under defaultDirPath() and the marker
        // is kept.
        return buildPath(baseDirectory ?: defaultDirPath(), "VIDEO", "mp4")
    }

    private fun defaultVideoPath(): String? {
        return resolvePath(defaultDirPath(), "VIDEO", "mp4", true)
    }

    fun videoPath(path: String?): String? {
        // resolvePath's true flag removes the marker made here again, so the directory ends up
        // existing without .nomedia.
        path?.let { setNoMediaFile(File(it), false) }
        return if (!TextUtils.isEmpty(path)) {
            resolvePath(path, "VIDEO", "mp4", true)
        } else defaultVideoPath()
    }

    fun newVideoFileName(): String? {
        return buildFileName("VIDEO", "mp4")
    }

    /**
     * Names have second resolution, as in <yyyyMMdd>_<kkmmss>_VIDEO_NeoMoe.mp4, so two calls in
     * the same second give the same name.
     */
    fun buildFileName(type: String?, ext: String?): String {
        return String.format(
            "%s_%s_NeoMoe.%s",
            DateFormat.format("yyyyMMdd_kkmmss", Date()),
            type, ext
        )
    }

    fun setNoMediaFile(dir: File, delete: Boolean) {
        if (!dir.exists()) dir.mkdirs()
        val noMedia = File(dir, ".nomedia")
        if (delete) {
            if (noMedia.exists()) {
                noMedia.delete()
            }
        } else {
            try {
                if (!noMedia.exists()) noMedia.createNewFile()
            } catch (ignored: IOException) {
            }
        }
    }

    fun dcimAppDir(): String? {
        return Environment.DIRECTORY_DCIM + "/" + APP_FOLDER
    }

    fun buildPath(dir: String?, type: String?, ext: String?): String? {
        return resolvePath(dir, type, ext, false)
    }

    fun resolvePath(dir: String?, type: String?, ext: String?, deleteNoMedia: Boolean): String {
        val root = File(dir).also { setNoMediaFile(it, deleteNoMedia) }
        val buildPath = File(root, buildFileName(type, ext))
        return buildPath.toString()
    }

    fun fileNameFrom(filePath: String): String {
        var filename = ""
        try {
            // The slash is kept, so "a/b.mp4" gives "/b.mp4"; with no slash lastIndexOf is -1,
            // substring throws, and a millisecond-based .jpg name is used.
            filename = filePath.substring(filePath.lastIndexOf("/"), filePath.length)
        } catch (e: Exception) {
            filename = System.currentTimeMillis().toString() + ".jpg"
        }
        return filename
    }

    fun gifPath(s: String?): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) buildPath(
            baseDirectory, "GIF", "gif"
        ) else if (!TextUtils.isEmpty(s)) {
            resolvePath(s, "GIF", "gif", true)
        } else resolvePath(defaultDirPath(), "GIF", "gif", true)
    }

    fun defaultDirPath(): String {
        val defaultDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ve")
        return defaultDir.absolutePath.toString()
    }

    fun prepareDirectory(file: File?) {
        setNoMediaFile(file!!, false)
    }

    fun gifFileName(): String? {
        return buildFileName("GIF", "gif")
    }

    fun deleteFileIfExists(path: String?) {
        val file = File(path)
        // The isFile check leaves directories untouched.
        if (file.isFile && file.exists()) {
            file.delete()
        }
    }
}
