/*
 * Puts image files into the device gallery and picks a public camera folder. On Android Q and
 * later, insertImageToGallery passes an existing file to MediaStore.insertImage. On older versions
 * it inserts a row that points at the file path and asks the media scanner to index it.
 * getCameraDirectory builds a DCIM/Camera path and creates it, and getAlbumDir returns that same
 * value. copyFile streams bytes from one path to another and reports success as a boolean.
 */
package com.syrovio.generator.base.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 图片保存工具类
 *
 * 提供将图片文件插入到系统相册以及获取各品牌手机相机保存目录的功能，
 * 兼容 Android 10(Q) 及以上使用 MediaStore、低版本使用文件广播两种方式。
 */
object ImageFiles {

    /**
     * Q is API 29; the gallery insert and the camera path both branch on this check.
     */
    private fun isAndroidQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun insertImageToGallery(context: Context, imagePath: String?): Boolean {
        // A null or empty path returns false before any File is built, so File(imagePath) never
        // receives null.
        if (TextUtils.isEmpty(imagePath)) return false
        val file = File(imagePath)
        if (isAndroidQOrLater()) {
            // Only the Q branch checks that the file exists; a missing file returns false.
            if (!file.exists()) return false
            try {
                MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, file.name, null)
            } catch (e: Exception) {
                // Any exception from the MediaStore insert is printed and turned into false.
                return false.also { e.printStackTrace() }
            }
        } else {
            // The older path stores the absolute path in the DATA column and labels it JPEG
            // whatever the file holds. It stamps DATE_TAKEN with the current time in milliseconds,
            // as a string.
            val values = ContentValues()
            values.put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, "" + System.currentTimeMillis())

            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            context.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://${file.absolutePath}"))
            )
        }
        return true
    }

    fun getCameraDirectory(context: Context): String {
        val path: String = if (isAndroidQOrLater()) {
            // This is the public DCIM folder plus Camera, ending in a slash so a file name can be
            // appended directly.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/Camera/"
        } else {
            // Below Q the path starts from the external storage root, and brands match ignoring
            // case; for example, XIAOMI takes the first branch.
            val manufacturer = Build.BRAND
            if ("Xiaomi".equals(manufacturer, ignoreCase = true)) {
                Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
            } else if ("HUAWEI".equals(
                    manufacturer,
                    ignoreCase = true
                )
            ) {
                Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
            } else if ("HONOR".equals(
                    manufacturer,
                    ignoreCase = true
                )
            ) {
                Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
            } else if ("OPPO".equals(
                    manufacturer,
                    ignoreCase = true
                )
            ) {
                Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
            } else if ("vivo".equals(
                    manufacturer,
                    ignoreCase = true
                )
            ) {
                Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
            } else if ("samsung".equals(
                    manufacturer,
                    ignoreCase = true
                )
            ) {
                Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
            } else {
                // Brands not listed above fall through to this root DCIM/Camera/ path.
                Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
            }
        }
        // 创建目录
        File(path).mkdirs()
        // The returned string keeps its trailing slash and does not depend on the context
        // argument.
        return path
    }

    /** The album the media screen copies camera shots into: the camera directory. */
    fun getAlbumDir(context: Context): String = getCameraDirectory(context)

    /**
     * Returns false when the source is missing, is not a regular file or cannot be read.
     * FileOutputStream creates or truncates the destination.
     */
    fun copyFile(oldPath: String?, newPath: String?): Boolean {
        var isCopySuccess = false
        try {
            var byteRead: Int
            val oldFile = File(oldPath)
            if (!oldFile.exists()) {
                return false
            } else if (!oldFile.isFile) {
                return false
            } else if (!oldFile.canRead()) {
                return false
            }
            // use closes both streams even when a read or write throws; the exception then reaches
            // the catch and the result stays false.
            FileInputStream(oldPath).use { inStream ->
                FileOutputStream(newPath).use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    // Reads up to 1024 bytes per pass and writes only byteRead of them; for
                    // example, a 2500-byte file is written as 1024, 1024 and 452 bytes. A read of
                    // -1 ends the loop.
                    while (inStream.read(buffer).also { byteRead = it } != -1) {
                        fileOutputStream.write(buffer, 0, byteRead)
                    }
                    fileOutputStream.flush()
                }
            }
            // Reached only after the whole copy and the flush have finished without an exception.
            isCopySuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isCopySuccess
    }
}
