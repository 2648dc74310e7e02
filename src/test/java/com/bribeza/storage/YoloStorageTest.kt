/*
 * Tests YoloStorage on its own. Scalars, lists and maps written under sp_key_ and file_key_ keys
 * read back equal. Removal works and missing keys give defaults. A key with neither prefix is
 * refused, and an encrypted write fails when the encryptor cannot load.
 */
package com.bribeza.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YoloStorageTest {

    /**
     * Runs before each test so it works on that test's application instance.
     */
    @Before
    fun init() = YoloStorage.init(RuntimeEnvironment.getApplication())

    @Test
    fun valuesAndCollectionsRoundTripInPrefsAndFiles() {
        assertTrue(YoloStorage.put("sp_key_home_count", 7))
        assertEquals(7, YoloStorage.getInt("sp_key_home_count", 0))
        assertTrue(YoloStorage.put("file_key_tags", listOf("cat", "dog")))
        assertEquals(listOf("cat", "dog"), YoloStorage.get<List<String>>("file_key_tags", null, List::class.java))
        // The map reads back with 1.5 as a Double, equal to what was written.
        assertTrue(YoloStorage.put("sp_key_common_map", mapOf("a" to 1.5)))
        assertEquals(mapOf("a" to 1.5), YoloStorage.get<Map<String, Double>>("sp_key_common_map", null, Map::class.java))

        // remove reports true, and contains then reads false for that key.
        assertTrue(YoloStorage.remove("file_key_tags"))
        assertFalse(YoloStorage.contains("file_key_tags"))
        assertEquals("none", YoloStorage.getString("sp_key_missing", "none"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aKeyWithoutSpOrFilePrefixIsRefused() {
        // "key_home" starts with neither sp_key_ nor file_key_, so put throws.
        YoloStorage.put("key_home", 1)
    }

    @Test
    fun encryptedValuesNeedTheEncryptor() {
        // Conceal's native library does not load on the JVM: the encryptor is unavailable, so an
        // encrypted write is refused and nothing is stored in plain text instead.
        assertFalse(YoloStorage.put("sp_key_auth_secret", "token", true))
        // The refused write leaves nothing stored, so get returns the null default.
        assertNull(YoloStorage.get<String>("sp_key_auth_secret", null, String::class.java))
    }
}
