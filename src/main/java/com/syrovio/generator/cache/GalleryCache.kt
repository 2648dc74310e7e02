package com.syrovio.generator.cache

import com.bribeza.base.cache.CacheManager

/**
 * The gallery's face scan (CheckPeopleGalleryTask): ids of the pictures found to hold a face, and
 * the last picture id checked, so a later scan starts after it.
 */
object GalleryCache {
    private const val KEY_PEOPLE_IDS = "sp_key_gallery_people_ids"
    private const val KEY_LAST_CHECKED_ID = "sp_key_gallery_last_checked_id"

    fun getPeopleIds(): List<String> =
        CacheManager.getString(KEY_PEOPLE_IDS, "").split(',').filter { it.isNotEmpty() }

    /** The media screen's name for the face photo ids. */
    fun getFacePhotos(): List<String> = getPeopleIds()

    fun savePeopleIds(ids: List<String>) {
        CacheManager.put(KEY_PEOPLE_IDS, ids.distinct().joinToString(","))
    }

    fun getLastCheckedId(): Long = CacheManager.getLong(KEY_LAST_CHECKED_ID, 0L)

    fun setLastCheckedId(id: Long) {
        CacheManager.put(KEY_LAST_CHECKED_ID, id)
    }
}
