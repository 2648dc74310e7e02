/*
 * Encrypts JSON POST bodies on the way out and decrypts bodies on the way back in an OkHttp chain.
 * Each call makes a fresh requestIv and sends it in the ENCRYPT_KEY header along with
 * BaseConfig.xToken in the CONFIG header. A matching POST body is encrypted by CipherHelper with
 * that value and sent as Base64 text. A response that carries an ENCRYPT_KEY header has its body
 * Base64-decoded and decrypted with that header's value.
 */
package cymetra

import android.text.TextUtils
import android.util.Base64

import com.bribeza.base.app.BaseApplication
import com.bribeza.base.app.BaseConfig
import com.bribeza.base.network.constants.HeaderKeys
import com.bribeza.yolohttp.cipher.CipherHelper

import dralevel.RandomHex

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

class CipherInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val orilBody = original.body
        val requestBuilder = original.newBuilder()

        // A new value is made per call and reused for both the body encryption and the outgoing
        // header, so the two always match.
        val requestIv = RandomHex.randomHex(16)
        val mediaType = "application/json; charset=UTF-8".toMediaType()

        if (original.method == "POST") {
            val type = orilBody?.contentType()
            // Only bodies whose type equals this exact media type are encrypted. A JSON type
            // without this charset parameter, or a form body, goes out unchanged.
            if (orilBody != null && type != null && type == mediaType) {
                val buffer = Buffer()
                // The body is copied into an in-memory buffer so its text can be read before it is
                // replaced.
                orilBody.writeTo(buffer)
                val originalStr = buffer.readByteString().utf8()
                val bytes = CipherHelper
                        .encryptWithInternalKey(BaseApplication.appContext, requestIv, originalStr)
                val newBody = Base64.encodeToString(bytes, Base64.DEFAULT)
                requestBuilder.post(newBody.toRequestBody(mediaType))
            }
        }
        val authHeader = HeaderKeys.ENCRYPT_KEY
        val secretHeader = HeaderKeys.CONFIG
         // These headers are set on every request, not just encrypted POSTs. header() replaces any
         // value already present.
         requestBuilder
                .header(authHeader, requestIv)
                .header(secretHeader, BaseConfig.xToken)
        val request = requestBuilder.build()
        var response = chain.proceed(request)
        // Decryption uses the key the server returns, not requestIv. If the header is absent, the
        // response is returned untouched.
        val key = response.header(authHeader) ?: ""
         if (!TextUtils.isEmpty(key)) {
            response.body?.let {
                // string() consumes the original body. A null decrypt result becomes an empty
                // body, while invalid Base64 throws out of intercept.
                val body = CipherHelper
                        .decryptWithInternalKey(BaseApplication.appContext, key, Base64.decode(it.string(), Base64.DEFAULT)) ?: ""
                 response = response.newBuilder()
                        .body(body.toResponseBody(it.contentType()))
                        .build()
            }
        }
        return response
    }
}
