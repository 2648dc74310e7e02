/*
 * Checks that CipherHelper round-trips a JSON body under one IV, with the internal key and with
 * the install key. The sealed bytes must differ from the plain text, and a body sealed with the
 * internal key must not open with the install key.
 */
package com.bribeza.yolohttp

import com.bribeza.yolohttp.cipher.CipherHelper
import com.bribeza.yolohttp.constants.YoloHttpConfig
import com.syrovio.generator.ai.moe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CipherHelperTest {

    @Test
    fun bodiesRoundTripUnderTheirOwnKeyOnly() {
        val context = RuntimeEnvironment.getApplication()
        // Set before any CipherHelper call, with the same arguments the response tests use.
        YoloHttpConfig.init("1", "token", R.raw.neomoe_business, "", "gp", "", R.raw.neomoe_common)
        val iv = "0123456789abcdef"
        val json = """{"prompt":"a red fox"}"""

        // The !! fails the test at once if encryption returns null.
        val sealed = CipherHelper.encryptWithInternalKey(context, iv, json)!!
        assertNotEquals(json, String(sealed))
        assertEquals(json, CipherHelper.decryptWithInternalKey(context, iv, sealed))
        // The install pair is checked on its own output.
        assertEquals(json, CipherHelper.decryptInstall(context, iv, CipherHelper.encryptInstall(context, iv, json)!!))
        // the install key is another key: the business body does not open with it
        assertNull(CipherHelper.decryptInstall(context, iv, sealed))
    }
}
