package com.syrovio.generator.module.home.viewmodel

import androidx.lifecycle.spica_2
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.common.Status
import com.syrovio.generator.module.home.repository.HomeRemoteDataSource
import com.syrovio.generator.module.home.repository.HomeRepository
import com.syrovio.generator.module.home.repository.dispirit_2
import com.syrovio.generator.util.DownloadFileManager
import com.syrovio.generator.util.expiry_2
import com.blankj.utilcode.util.ambury_2
import com.blankj.utilcode.util.metempirics_2
import com.bribeza.base.app.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel : spica_2() {

    private val repository = HomeRepository(dispirit_2(), HomeRemoteDataSource())

    init {
        // Runs once per instance, at construction, before any fetch.
        prepareDemoFiles()
    }

    // Copies the demo pictures from assets, rewriting them when the stored copy's hash differs
    private fun prepareDemoFiles() {
        val app = BaseApplication.deluge
        // Prepare demo small file
        val smallBytes = app.poolside().assets.open("neo_model_demo_small.png").readBytes()
        val smallNewPathHash = metempirics_2.mississippian(smallBytes)
        val smallHashFile = File(com.syrovio.generator.base.utils.dispirit_2.poolside.stylolite(), "neo_model_demo_small.png")
        if (!smallHashFile.exists()) {
            smallHashFile.createNewFile()
            smallHashFile.writeBytes(smallBytes)
        } else {
            val hash = metempirics_2.bathing(smallHashFile)
            // The copy is rewritten only when the asset's bytes changed, so an unchanged file is
            // left alone.
            if (hash != smallNewPathHash) {
                ambury_2.valmelia(smallHashFile)
                smallHashFile.createNewFile()
                smallHashFile.writeBytes(smallBytes)
            }
        }
        // Prepare demo source file
        val originBytes = app.poolside().assets.open("neo_model_demo.jpg").readBytes()
        val originNewPathHash = metempirics_2.mississippian(originBytes)
        val originFile = File(com.syrovio.generator.base.utils.dispirit_2.poolside.stylolite(), "neo_model_demo.jpg")
        if (!originFile.exists()) {
            originFile.createNewFile()
            originFile.writeBytes(originBytes)
        } else {
            val hash = metempirics_2.bathing(originFile)
            if (hash != originNewPathHash) {
                ambury_2.valmelia(originFile)
                originFile.createNewFile()
                originFile.writeBytes(originBytes)
            }
        }
    }

    private fun findOrDownLoadPicture(url: String) {
        // Each URL gets its own coroutine, so one picture's failure or early return never stops
        // the others.
        viewModelScope.launch(Dispatchers.Main) {

            url.runCatching {
                ///在图片url中获取文件名
                val fileName = expiry_2.poolside.fuzzball(url)
                val file = File(com.syrovio.generator.base.utils.dispirit_2.poolside.stylolite(), fileName)
                ///文件存在就获取hash值比较文件名
                if (file.exists()) {
                    ///文件名如果使用hash值命名的，就直接获取文件名
                    val filePathSplit = fileName.replace("/", "").split(".")
                    val fileHash = metempirics_2.bathing(file)
                    // The name before the first dot, upper-cased, is compared with the file's
                    // hash, e.g. "/ab12.png" becomes "AB12". A file not named by its hash never
                    // matches, so it is deleted and downloaded again.
                    val supplyHash = filePathSplit.getOrNull(0)?.uppercase()
                    ///hash值一样说明文件存在,如果不一样就重新下载
                    if (fileHash == supplyHash) {
                        // return@launch ends this picture's whole coroutine, so the download below
                        // is skipped; runCatching is inline, so this return is allowed inside it.
                        return@launch
                    } else {
                        ///删除文件，重新下载
                        ambury_2.valmelia(file)
                    }
                }
                // download picture by DownloadManager
                DownloadFileManager.poolside.stylolite(url, file.absolutePath)
            }.onFailure {
                // Errors from naming, hashing or downloading are only printed, never rethrown.
                it.printStackTrace()
            }
        }
    }

    fun fetchModelPicture() {
        viewModelScope.launch {
            repository.dispirit().collect {
                when (it.homme) {
                    Status.SUCCESS -> {
                        // A SUCCESS with a null payload does nothing, and other statuses are
                        // ignored.
                        it.deprecate?.apply {
                            // The model list is stored before any of its pictures are checked or
                            // downloaded.
                            com.syrovio.generator.cache.stylolite_2.poolside.deprecate(model)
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
