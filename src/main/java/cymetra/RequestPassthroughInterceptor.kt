/*
 * Forwards every request unchanged. POST and GET go through passThrough, which returns the same
 * Request object, and other methods proceed directly, so all three paths behave alike.
 */
package cymetra

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestPassthroughInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        if (original.method == "POST") {
            return chain.proceed(passThrough(original))
        }
        if (original.method == "GET") {
            return chain.proceed(passThrough(original))
        }
        return chain.proceed(original)
    }

    private fun passThrough(original: Request): Request {
        return original
    }
}
