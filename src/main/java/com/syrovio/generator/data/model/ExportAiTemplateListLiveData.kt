package com.syrovio.generator.data.model

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.syrovio.generator.cache.HomeCache

/**
 * My works, newest first. Every change is written to HomeCache, so the list survives restarts.
 */
object ExportAiTemplateListLiveData :
    MutableLiveData<List<ExportedPicture>>(HomeCache.getSavePictureCache().orEmpty()) {

    private var latest: List<ExportedPicture> = value.orEmpty()

    @Synchronized
    fun addExportTemplate(picture: ExportedPicture) {
        update(listOf(picture) + latest)
    }

    /** Removes the works saved at [exportUri]. */
    @Synchronized
    fun remove(exportUri: String) {
        update(latest.filterNot { it.exportUri == exportUri })
    }

    /** Removes the works that exist only remotely at [url]. */
    @Synchronized
    fun removeByUrl(url: String) {
        update(latest.filterNot { it.url == url })
    }

    private fun update(list: List<ExportedPicture>) {
        latest = list
        HomeCache.setSavePictureCache(list.toMutableList())
        if (Looper.myLooper() == Looper.getMainLooper()) value = list else postValue(list)
    }
}
