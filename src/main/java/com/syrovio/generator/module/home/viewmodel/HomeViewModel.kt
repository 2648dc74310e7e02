/*
 * Keeps the model pictures on disk in step with their expected content. Creating the ViewModel
 * copies two bundled demo images from assets into the model picture directory, rewriting either
 * one when its MD5 differs from the asset's bytes. fetchModelPicture collects repository results.
 * On success it caches the picture list and checks each picture's origin and thumbnail URL: a
 * local file is kept only when its name stem matches its MD5, and otherwise it is deleted and
 * downloaded again. Other statuses are ignored.
 */
package com.syrovio.generator.module.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.common.Status
import com.syrovio.generator.base.utils.AppDirs
import com.syrovio.generator.cache.AppDataCache
import com.syrovio.generator.module.home.repository.HomeLocalDataSource
import com.syrovio.generator.module.home.repository.HomeRemoteDataSource
import com.syrovio.generator.module.home.repository.HomeRepository
import com.syrovio.generator.util.DownloadFileManager
import com.syrovio.generator.util.MediaPaths
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.bribeza.base.app.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    private val repository = HomeRepository(HomeLocalDataSource(), HomeRemoteDataSource())

    init {
        // Runs synchronously during construction, so the asset reads, hashing and writes happen on
        // the creating thread before the ViewModel can be used.
        prepareDemoFiles()
    }

    // Copies the demo pictures from assets, rewriting them when the stored copy's hash differs
    private fun prepareDemoFiles() {
        val app = BaseApplication.appContext
        // Prepare demo small file
        val smallBytes = app.assets.open("neo_model_demo_small.png").use { it.readBytes() }
        val smallNewPathHash = EncryptUtils.encryptMD5ToString(smallBytes)
        val smallHashFile = File(AppDirs.modelPictureDir(), "neo_model_demo_small.png")
        if (!smallHashFile.exists()) {
            smallHashFile.createNewFile()
            smallHashFile.writeBytes(smallBytes)
        } else {
            // Both blankj helpers return uppercase hex strings, so a plain string comparison
            // decides whether the stored copy is stale.
            val hash = FileUtils.getFileMD5ToString(smallHashFile)
            if (hash != smallNewPathHash) {
                FileUtils.delete(smallHashFile)
                smallHashFile.createNewFile()
                smallHashFile.writeBytes(smallBytes)
            }
        }
        // Prepare demo source file
        val originBytes = app.assets.open("neo_model_demo.jpg").use { it.readBytes() }
        val originNewPathHash = EncryptUtils.encryptMD5ToString(originBytes)
        val originFile = File(AppDirs.modelPictureDir(), "neo_model_demo.jpg")
        if (!originFile.exists()) {
            originFile.createNewFile()
            originFile.writeBytes(originBytes)
        } else {
            val hash = FileUtils.getFileMD5ToString(originFile)
            if (hash != originNewPathHash) {
                FileUtils.delete(originFile)
                originFile.createNewFile()
                originFile.writeBytes(originBytes)
            }
        }
    }

    private fun findOrDownLoadPicture(url: String) {
        // Each URL gets its own coroutine, so one failing lookup or download does not stop the
        // others.
        viewModelScope.launch(Dispatchers.Main) {

            url.runCatching {
                ///在图片url中获取文件名
                val fileName = MediaPaths.fileNameFrom(url)
                val file = File(AppDirs.modelPictureDir(), fileName)
                ///文件存在就获取hash值比较文件名
                if (file.exists()) {
                    ///文件名如果使用hash值命名的，就直接获取文件名
                    val filePathSplit = fileName.replace("/", "").split(".")
                    val fileHash = FileUtils.getFileMD5ToString(file)
                    val supplyHash = filePathSplit.getOrNull(0)?.uppercase()
                    ///hash值一样说明文件存在,如果不一样就重新下载
                    if (fileHash == supplyHash) {
                        // Leaves the whole coroutine and skips the download, because the file's
                        // content already matches its name.
                        return@launch
                    } else {
                        ///删除文件，重新下载
                        FileUtils.delete(file)
                    }
                }
                // download picture by DownloadManager
                DownloadFileManager.downloadFile(url, file.absolutePath)
            }.onFailure {
                // Errors from naming, hashing, deleting or starting the download are only printed,
                // and nothing retries.
                it.printStackTrace()
            }
        }
    }

    fun fetchModelPicture() {
        viewModelScope.launch {
            repository.fetchModelPicture().collect {
                when (it.status) {
                    Status.SUCCESS -> {
                        it.data?.apply {
                            // The list is cached before any download starts, so it can name files
                            // that are not yet on disk.
                            AppDataCache.saveModelPictures(model.toMutableList())
                            model.forEach { picture ->
                                findOrDownLoadPicture(picture.origin)
                                findOrDownLoadPicture(picture.thumbnail)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
