package com.syrovio.generator.data.model

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.syrovio.generator.cache.HomeCache

/**
 * My works, newest first. Every change is written to HomeCache, so the list survives restarts.
 */
object ExportAiTemplateListLiveData :
    MutableLiveData<List<ExportedPicture>>(HomeCache.getSavePictureCache().orEmpty()) {

    fun addExportTemplate(picture: ExportedPicture) {
        update(listOf(picture) + value.orEmpty())
    }

    /** Removes the works saved at [exportUri]. */
    fun remove(exportUri: String) {
        update(value.orEmpty().filterNot { it.exportUri == exportUri })
    }

    /** Removes the works that exist only remotely at [url]. */
    fun removeByUrl(url: String) {
        update(value.orEmpty().filterNot { it.url == url })
    }

    private fun update(list: List<ExportedPicture>) {
        HomeCache.setSavePictureCache(list.toMutableList())
        if (Looper.myLooper() == Looper.getMainLooper()) value = list else postValue(list)
    }
}
