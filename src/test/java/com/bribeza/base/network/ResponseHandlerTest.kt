/*
 * Feeds hand-built OkHttp responses to ResponseHandler and reads the Task it delivers. An
 * encrypted response carries its IV in the ENCRYPT_KEY header and a Base64 body sealed with the
 * internal key; the plain cases are JSON with no header. The error field decides success,
 * transport failures get their own codes, and error 72 clears the signed-in user.
 */
package com.bribeza.base.network

import android.os.Looper
import android.util.Base64
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.bribeza.base.network.constants.HeaderKeys
import com.bribeza.base.task.OnCompleteListener
import com.bribeza.base.task.Task
import com.bribeza.yolohttp.cipher.CipherHelper
import com.bribeza.yolohttp.constants.YoloHttpConfig
import com.syrovio.generator.ai.moe.R
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResponseHandlerTest {

    /**
     * Type the response data is parsed into; only name is checked.
     */
    class Profile {
        var name: String? = null
    }

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a response for a fixed local URL; the IV header is added only when iv is given, and
     * the plain cases leave it out.
     */
    private fun response(code: Int, body: String, iv: String? = null): Response {
        val builder = Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(code).message("status $code").body(body.toResponseBody())
        iv?.let { builder.header(HeaderKeys.ENCRYPT_KEY, it) }
        return builder.build()
    }

    /**
     * The listener's result is delivered through the main looper, so the looper is idled first;
     * result!! fails if no callback arrived.
     */
    private fun handle(response: Response): Task<Profile> {
        var result: Task<Profile>? = null
        ResponseHandler.handleResponse(context, "url", response, Profile::class.java,
            OnCompleteListener<Profile> { result = it })
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun anEncryptedEnvelopeIsOpenedAndItsErrorDecidesSuccess() {
        // Sets YoloHttpConfig before any encryption or decryption in this test.
        YoloHttpConfig.init("1", "token", R.raw.neomoe_business, "", "gp", "", R.raw.neomoe_common)
        val iv = "0123456789abcdef"
        // The same 16-character IV seals the body and goes in the header so the handler can open
        // it.
        val sealed = CipherHelper.encryptWithInternalKey(context, iv, """{"error":0,"data":{"name":"ann"},"msg":""}""")
        val ok = handle(response(200, Base64.encodeToString(sealed, Base64.DEFAULT), iv))
        assertTrue(ok.isSuccessful())
        assertEquals("ann", ok.getResult().name)

        // With no IV header the JSON is read as plain; error 3 makes the task fail, carrying that
        // code and msg.
        val refused = handle(response(200, """{"error":3,"msg":"no credit"}"""))
        assertFalse(refused.isSuccessful())
        assertEquals(3, refused.getErrorCode())
        assertEquals("no credit", refused.getMessage())
    }

    @Test
    fun transportFailuresHaveTheirOwnCodes() {
        // A non-200 status becomes the error code itself (502 here); an empty 200 body gives -14
        // and a non-JSON body gives -15.
        assertEquals(502, handle(response(502, "")).getErrorCode())
        assertEquals(-14, handle(response(200, "")).getErrorCode())
        assertEquals(-15, handle(response(200, "<html>")).getErrorCode())
    }

    @Test
    fun anExpiredTokenDropsTheUser() {
        BaseAuthManager.authManager().setCurrentUser(User().apply { uid = "u1"; token = "t1" })
        // Error 72 is expected to clear the current user, whatever the task's own result is.
        handle(response(200, """{"error":72,"msg":"token expired"}"""))
        assertNull(BaseAuthManager.currentUser())
    }
}
