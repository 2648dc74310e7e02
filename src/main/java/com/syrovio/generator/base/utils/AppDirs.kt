/*
 * Resolves the app's private files and cache folders from the application context and builds named
 * subfolders under the files folder.
 */
package com.syrovio.generator.base.utils

import com.bribeza.base.app.BaseApplication

import java.io.File

/** 集中管理应用内各类目录。 */
object AppDirs {
    private const val MODEL_PICTURE_DIR = "model_picture"
    private const val VIDEO_DIR = "video"

    private const val MY_WORK_DIR = "my_work"

    fun filesDir(): File = BaseApplication.appContext.filesDir
    fun cacheDir(): File = BaseApplication.appContext.cacheDir

    /**
     * Each call checks for the subfolder and creates it with mkdir, so callers get a directory
     * that exists.
     */
    fun modelPictureDir(): File = File(filesDir(), MODEL_PICTURE_DIR).apply { if (!exists()) mkdir() }
    fun videoDir(): File = File(filesDir(), VIDEO_DIR).apply { if (!exists()) mkdir() }

    fun myWorkDir(): File = File(filesDir(), MY_WORK_DIR).apply { if (!exists()) mkdir() }
}
