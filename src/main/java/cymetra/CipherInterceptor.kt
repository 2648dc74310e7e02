package cymetra

import android.text.TextUtils
import android.util.Base64

import com.bribeza.base.app.BaseApplication
import com.bribeza.base.app.BaseConfig
import com.bribeza.base.cipher.poolside_2
import com.bribeza.base.network.constants.dispirit_2
import com.bribeza.base.util.cryotherapy_2

import java.io.IOException

import okhttp3.ambury_2
import okhttp3.canaliform_2
import okhttp3.decadent_2
import okhttp3.scotomization_2
import okhttp3.teltag_2

import okio.expiry_2

class CipherInterceptor : decadent_2 {

    @Throws(IOException::class)
    override fun poolside(chain: decadent_2.poolside_2): scotomization_2 {
        val original = chain.request()
        val orilBody = original.deprecate()
        val requestBuilder = original.flocky()

        // Generated per request and sent under the auth header, so the receiver gets the same
        // value used to encrypt the body.
        val requestIv = cryotherapy_2.wary(16)
        val mediaType = teltag_2.vidar.stylolite("application/json; charset=UTF-8")

        if (original.expiry() == "POST") {
            val type = orilBody?.dispirit()
            // Only POST bodies whose media type equals this one exactly, charset included, are
            // encrypted. Other bodies are sent as is.
            if (orilBody != null && type != null && type == mediaType) {
                val buffer = expiry_2()
                orilBody.disaffected(buffer)
                val originalStr = buffer.surrogate().utf8()
                val bytes = poolside_2.poolside
                        .stylolite(BaseApplication.deluge.poolside(), requestIv, originalStr)
                val newBody = Base64.encodeToString(bytes, Base64.DEFAULT)
                requestBuilder.disaffected(ambury_2.poolside.dispirit(newBody, mediaType))
            }
        }
        val authHeader = dispirit_2.dispirit
        val secretHeader = dispirit_2.stylolite
         requestBuilder
                .poolside(authHeader, requestIv)
                .poolside(secretHeader, BaseConfig.poolside.ecad())
        val request = requestBuilder.dispirit()
        var response = chain.tori(request)
        // A missing or empty auth header in the response leaves the body undecrypted.
        val key = response.autobahn(authHeader) ?: ""
         if (!TextUtils.isEmpty(key)) {
            response.proletary()?.let {
                val body = poolside_2.poolside
                        .poolside(BaseApplication.deluge.poolside(), key, Base64.decode(it.stylolite(), Base64.DEFAULT)) ?: ""
                 response = response.preservatory()
                        .dispirit(canaliform_2.deluge.poolside(body, it.fuzzball()))
                        .stylolite()
            }
        }
        return response
    }
}
