/*
 * Implements Cache by turning a value into JSON with the builder's parser, optionally encrypting
 * it under its key, wrapping it with entryCodec into one entry string and handing that to file or
 * shared-preference storage; get undoes these steps in reverse order. The parser, codec and
 * encryptor are taken once from the CacheBuilder at construction and shared by every call. encode
 * and decode are a separate Base64-of-JSON path that touches neither entries nor storage, yet
 * still needs a non-null encryptor.
 */
package com.telsavio.telsavio.cache;

import android.text.TextUtils;
import android.util.Base64;

import com.telsavio.telsavio.cache.encrypt.Encryptor;

/**
 * Routes keys by prefix: "file…" to storage.FileStorage, "sp…" to storage.SharedPrefsUtil. Reads ignore
 * other keys and put rejects them. Only "sp"/"file" is checked, not PREFIX_SP/PREFIX_FILE.
 */
public class DefaultCache implements Cache {
    private CacheBuilder builder;
    private com.telsavio.telsavio.cache.parser.JsonParser parser;
    private unrounded.EntryCodec entryCodec;
    private Encryptor encryptor;

    DefaultCache(CacheBuilder builder) {
        this.builder = builder;

        this.parser = builder.parser();
        this.entryCodec = builder.entryCodec();
        // This is null when the Conceal crypto is unavailable. Then encode returns "", decode
        // returns null, encrypted puts fail and encrypted entries read as missing.
        this.encryptor = builder.encryptor();
    }

    public <T> String encode(T t) {
        if (encryptor == null) {
            return "";
        }

        String content = parser.toJson(t);

        try {
            // Base64.DEFAULT inserts line breaks, and the bytes use the platform default charset.
            // decode below relies on the same settings.
            return Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reverses encode. A Base64 or JSON failure is printed and yields null instead of throwing.
     */
    public <T> T decode(String ss, Class valueClass) {
        if (encryptor == null) {
            return null;
        }

        String s;
        try {
            s = new String(Base64.decode(ss.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            return parser.fromJson(s, valueClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <T> T get(String key, T defValue, Class valueClass) {
        // Null here covers a missing key, an undecodable entry and a failed decryption or parse,
        // so all of them fall back to defValue.
        Object obj = get(key, valueClass);
        if (obj == null) {
            return defValue;
        }

        return (T) obj;
    }

    @Override
    public boolean contains(String key) {
        // Unlike get, a null key throws NullPointerException here and in remove.
        if (key.startsWith("file")) {
            return com.telsavio.telsavio.cache.storage.FileStorage.contains(key);
        }

        if (key.startsWith("sp")) {
            return com.telsavio.telsavio.cache.storage.SharedPrefsUtil.contains(builder.context(), key);
        }

        return false;
    }

    @Override
    public <T> T get(String key, Class valueClass) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String value = null;
        // At most one branch assigns, because no key starts with both prefixes. Any other prefix
        // leaves value null, which returns null below.
        if (key.startsWith("file")) {
            value = com.telsavio.telsavio.cache.storage.FileStorage.read(key);
        }

        if (key.startsWith("sp")) {
            // The stored preference must be a String, otherwise this cast throws.
            value = (String) com.telsavio.telsavio.cache.storage.SharedPrefsUtil.get(builder.context(), key);
        }

        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // An entry string that entryCodec cannot parse reads as missing.
        CacheEntry entry = entryCodec.decode(value);
        if (entry == null) {
            return null;
        }

        String content;
        // The flag stored in the entry decides whether to decrypt, not the caller. Decryption uses
        // the same key as the Conceal entity, so the data is bound to the key it was written
        // under.
        if (entry.encrypted) {

            if (encryptor == null) {
                return null;
            }

            try {
                content = encryptor.decrypt(key, entry.cipherText);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            content = entry.cipherText;

        }

        Object result = null;

        try {
            // Parse failures are printed and swallowed, so the caller gets null.
            result = parser.parse(content, entry, valueClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) result;
    }

    @Override
    public boolean remove(String key) {
        if (key.startsWith("file")) {
            return com.telsavio.telsavio.cache.storage.FileStorage.remove(key);
        }

        if (key.startsWith("sp")) {
            return com.telsavio.telsavio.cache.storage.SharedPrefsUtil.remove(builder.context(), key);
        }

        return false;
    }

    @Override
    public <T> boolean put(String key, T value, boolean needEncrypt) {
        // Both checks throw rather than return false, so callers must pass a "sp…" or "file…" key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". " +
                    "Please check the notes in YoloCacheConstants.java");
        }

        boolean isFile = key.startsWith("file");
        boolean isSP = key.startsWith("sp");

        if (!isFile && !isSP) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". " +
                    "Please check the notes in YoloCacheConstants.java");
        }

        String content = parser.toJson(value);

        // If the parser produces empty JSON, the put returns false before anything is encrypted or
        // stored.
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        if (needEncrypt) {
            if (encryptor == null) {
                return false;
            }

            try {
                content = encryptor.encrypt(key, content);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // The original value, not the JSON, goes to the codec with the encrypt flag. An empty
        // result aborts without writing.
        String entryStr = entryCodec.encode(needEncrypt, content, value);
        if (TextUtils.isEmpty(entryStr)) {
            return false;
        }

        // The storage layer's write result is the put's result.
        if (key.startsWith("file")) {
            return com.telsavio.telsavio.cache.storage.FileStorage.write(key, entryStr);
        }

        if (key.startsWith("sp")) {
            return com.telsavio.telsavio.cache.storage.SharedPrefsUtil.put(builder.context(), key, entryStr);
        }

        return false;
    }
}
