/*
 * Gathers the lines HttpLoggingInterceptor emits for one exchange into a single LogUtil entry. log
 * is called once per line, in order. A start line clears the shared buffer, and a line naming the
 * ENCRYPT_KEY header stores its value as key. Lines with no ": " or arrow are treated as body text
 * and passed to the subclass's decrypt. An END line emits the buffer. Buffer and key persist
 * between calls, so the entry relies on lines arriving in sequence.
 */
package cymetra

import android.text.TextUtils

import com.bribeza.base.network.constants.HeaderKeys
import com.bribeza.yolohttp.LogUtil

import java.util.Locale

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Collects the log lines of one HTTP exchange into a single entry, decrypting body lines
 * with the key taken from the auth header.
 */
abstract class EncryptedLogger : HttpLoggingInterceptor.Logger {
    private val tag = "yolo_http_tag"
    private val reqStr = "(GET|POST|HEAD|DELETE|PUT|PATCH|MOVE|REPORT|PROPPATCH)"
    private val respStr = "[0-9]+"
    /**
     * Keeps the last header value seen, even across exchanges, until another matching line
     * replaces it.
     */
    private var key = ""
    private val buffer = StringBuffer()

    private fun isRequestStart(message: String): Boolean {
        // The response pattern matches status lines such as "<-- 200 OK".
        return Regex("--> $reqStr").containsMatchIn(message) || Regex("<-- $respStr").containsMatchIn(message)
    }

    private fun isEnd(message: String): Boolean {
        return Regex("--> END $reqStr").containsMatchIn(message) || message.contains("<-- END HTTP")
    }

    override fun log(message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val split = message.split(": ")
        val lowMsg = message.lowercase(Locale.ROOT)
        if (lowMsg.contains(HeaderKeys.ENCRYPT_KEY.lowercase(Locale.ROOT))) {
            // The match ignores case, and the value is the text after the last ": ". For "name:
            // v1", key becomes "v1".
            key = split[split.size - 1]
        }
        val newMessage: String
        if (isRequestStart(message)) {
            buffer.setLength(0)
            buffer.append("↓\n")
        }
        newMessage = if (message.contains(": ") || message.contains("-->") || message.contains("<--")) {
            message
        } else {
            try {
                "decrypt->${decrypt(key, message.toByteArray())}".also { buffer.append(message) }
                        .apply {
                            if (buffer.lastIndexOf("\n") != buffer.length - 1) {
                                buffer.append("\n")
                            }
                        }
            } catch (e: Throwable) {
                // If decrypt throws, the also block never runs, so only the raw line is logged.
                message
            }
        }
        buffer.append(newMessage).append("\n")
        if (isEnd(message)) {
            try {
                buffer.deleteCharAt(buffer.lastIndexOf("\n"))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            LogUtil.logInfo(tag, "$buffer")
        }
    }

    /**
     * Subclasses supply the decryption, and throwing here makes the line log unchanged.
     */
    abstract fun decrypt(key: String, requestByte: ByteArray): String
}
