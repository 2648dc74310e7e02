/* Part of the backend stand-in server (not the app's backend): the encrypted clients' body encoding. */
package stub.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encrypted clients' body encoding, server side: AES/CBC/PKCS5 with the 16-character IV from
 * the request's key header, keyed by the text hidden in the low bits of the app's raw key files
 * (one hex digit per 4 bytes; the missing transform of that text is a pass-through). The key
 * that opens a request also seals its answer, under a fresh IV.
 */
final class SecureChannel {

    private static final String[] KEY_FILES = {"installcall", "neomoe_business", "neomoe_common"};
    private static final String IV_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final List<byte[]> keys = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    SecureChannel(Path rawDir) throws IOException {
        for (String name : KEY_FILES) {
            keys.add(deriveKey(Files.readAllBytes(rawDir.resolve(name))));
        }
    }

    static byte[] deriveKey(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 3 < data.length; i += 4) {
            int v = (data[i] & 1) << 3 | (data[i + 1] & 1) << 2 | (data[i + 2] & 1) << 1 | data[i + 3] & 1;
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The request text and the key that opened it, or null when no key does. */
    Opened open(String iv, String base64Body) {
        byte[] sealed = Base64.getMimeDecoder().decode(base64Body);
        for (byte[] key : keys) {
            try {
                String text = new String(aes(Cipher.DECRYPT_MODE, key, iv, sealed), StandardCharsets.UTF_8);
                if (text.startsWith("{")) return new Opened(key, text);
            } catch (GeneralSecurityException wrongKey) {
                // try the next key
            }
        }
        return null;
    }

    String newIv() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(IV_CHARS.charAt(random.nextInt(IV_CHARS.length())));
        return sb.toString();
    }

    String seal(byte[] key, String iv, String text) {
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, byte[] key, String iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    record Opened(byte[] key, String text) {
    }
}
