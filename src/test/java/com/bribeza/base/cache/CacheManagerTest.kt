/*
 * Tests CacheManager's handling of keys by prefix. An sp key lands in the base_storage_key shared
 * preferences and a file key in a file under storage/, and both read back after a fresh init.
 * Absent text and the text "null" read as the default, and a key with neither prefix is rejected.
 */
package com.bribeza.base.cache

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        CacheManager.init(context)
    }

    @Test
    fun spAndFileKeysPersistInTheirOwnStorageAcrossInit() {
        assertTrue(CacheManager.put(CacheKeys.creditPrefix + "count", 7))
        assertTrue(CacheManager.put(CacheKeys.installInfoFileKey, listOf("a", "b")))

        // creditPrefix plus "count" is expected to be stored under the name sp_key_credit_count.
        assertTrue(context.getSharedPreferences("base_storage_key", Context.MODE_PRIVATE).contains("sp_key_credit_count"))
        assertTrue(File(context.filesDir, "storage/" + CacheKeys.installInfoFileKey).exists())

        // Running init again shows the values come back from disk, not only from what the earlier
        // init held.
        CacheManager.init(context)
        assertEquals(7, CacheManager.getInt("sp_key_credit_count", 0))
        assertEquals(listOf("a", "b"), CacheManager.get(CacheKeys.installInfoFileKey, null, List::class.java))
    }

    @Test
    fun missingOrNullTextReadsAsDefault() {
        // The literal text "null" is stored, and the next line expects it to read back as the
        // default.
        CacheManager.put("sp_key_app_name", "null")
        assertEquals("dflt", CacheManager.getString("sp_key_app_name", "dflt"))
        assertEquals(-1L, CacheManager.getLong("sp_key_app_absent", -1L))
        assertTrue(CacheManager.getBoolean("file_key_absent", true))
    }

    @Test(expected = IllegalArgumentException::class)
    fun keyWithoutSpOrFilePrefixIsRejected() {
        // The test expects the key built by storageKey to carry neither prefix, so put throws.
        CacheManager.put(BaseCacheKeys.storageKey("md5"), "v")
    }
}
