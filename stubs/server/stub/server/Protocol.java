/* Part of the backend stand-in server (not the app's backend): the encrypted clients' headers and signature. */
package stub.server;

import com.bribeza.base.network.constants.HeaderKeys;
import com.bribeza.base.network.constants.SignConstants;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Header names and the request signature of the encrypted clients, as the app's constants say. */
final class Protocol {
    static final String ENCRYPT_KEY = HeaderKeys.ENCRYPT_KEY;
    static final String SIGN = HeaderKeys.SIGN;

    private Protocol() {
    }

    /** HMAC-MD5 of the body text with the shared sign key, in lowercase hex. */
    static String sign(String body) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(SignConstants.SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            return HexFormat.of().formatHex(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
