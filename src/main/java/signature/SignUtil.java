/*
 * Computes HMAC-MD5 over the UTF-8 bytes of text keyed by the UTF-8 bytes of key, returning 32
 * lowercase hex characters, or an empty string when any step throws.
 */
package signature;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request body: HMAC-MD5 with the given key, as lowercase hex.
 */
public class SignUtil {
    public static String sign(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
                // Two digits per byte, read unsigned: byte -1 gives ff, byte 10 gives 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
