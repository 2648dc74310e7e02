/*
 * Implements the StorageApi round trip. put serializes with the config's parser, optionally
 * encrypts under the key, wraps the text through the cache policy and writes it to the backend
 * chosen by prefix; getValue runs the same steps in reverse. Parser, policy and encryptor are
 * taken once from StorageConfig at construction, so a null encryptor stays null for this instance
 * and makes encrypted reads and writes fail. encodeValue and decodeValue form a separate Base64
 * path that bypasses the cache policy.
 */
package com.bribeza.storage;

import android.text.TextUtils;
import android.util.Base64;

/**
 * Chooses the backend by key prefix. Keys starting with "file" go to FileStorage and keys starting
 * with "sp" go to SharedPreferences (BaseStorage). Any other key is never read or written.
 */
public class StorageImpl implements StorageApi {

    private StorageConfig config;

    private com.bribeza.storage.parser.Parser parser;
    private cachepolicy.CachePolicy cachePolicy;
    private com.bribeza.storage.encrypt.Encryptor encryptor;


    /**
     * StorageConfig.encryptor() may return null here, which blocks encrypted puts, encrypted reads
     * and both encode helpers for this instance.
     */
    StorageImpl(StorageConfig cacheBuilder) {
        this.config = cacheBuilder;
        this.parser = cacheBuilder.parser();
        this.cachePolicy = cacheBuilder.cachePolicy();
        this.encryptor = cacheBuilder.encryptor();
    }

    /**
     * 编码专用，不要随意外部调用
     */
    public <T> String encodeValue(T value) {
        // Requires an encryptor to be present but does not call it. The output is the serialized
        // text's default-charset bytes in Base64, and the DEFAULT flag inserts line breaks in long
        // output.
        if (encryptor == null) {
            return "";
        }
        String result = parser.serialize(value);
        String encodeVal = "";
        try {
            byte[] encryptResult = result.getBytes();
            encodeVal = Base64.encodeToString(encryptResult, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeVal;
    }


    @Override
    public boolean contains(String key) {
        // A null key throws NullPointerException here; a key with neither prefix reports false.
        if (key.startsWith("file")) {
            return com.bribeza.storage.storage.FileStorage.contains(key);
        }
        else if (key.startsWith("sp")) {
            return com.bribeza.storage.storage.BaseStorage.contains(config.context(), key);
        }
        return false;
    }

    /**
     * 解码专用，不要随意外部调用
     */
    public <T> T decodeValue(String value, Class classValue) {
        // Reverses encodeValue: it Base64-decodes to text and parses it with fromJson, without a
        // CacheEntry. A decode or parse failure returns null.
        if (encryptor == null) {
            return null;
        }
        String decodeVal = "";
        try {
            decodeVal = new String(Base64.decode(value.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            return parser.fromJson(decodeVal, classValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <T> T get(String key, T defaultValue, Class valueClass) {
        Object result = getValue(key, valueClass);
        // Falls back to defaultValue only when getValue yields null; the cast to T is unchecked.
        return result == null ? defaultValue : (T)result;
    }

    @Override
    public <T> T getValue(String key, Class valueClass) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String result = null;
        // A key with neither prefix leaves result null and ends at the empty check below.
        if (key.startsWith("file")) {
            result = com.bribeza.storage.storage.FileStorage.read(key);
        }
        else if (key.startsWith("sp")) {
            result = (String) com.bribeza.storage.storage.BaseStorage.getValue(config.context(), key);
        }

        if (TextUtils.isEmpty(result)) {
            return null;
        }

        // The cache policy splits the stored string into the encryption flag, type tag and
        // payload; a null entry ends the read with null.
        CacheEntry entry = cachePolicy.decode(result);
        if (entry == null) {
            return null;
        }

        String cache;
        if (entry.encrypted) {
            if (encryptor == null) {
                return null;
            }
            try {
                // The key is passed to decrypt just as put passes it to encrypt, so a record is
                // decrypted with the key it was written under.
                cache = encryptor.decrypt(key, entry.cipherText);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            cache = entry.cipherText;
        }
        T value = null;
        try {
            // A parse failure is printed and yields null, which get turns into the caller's
            // default.
            value = parser.parse(cache, entry, valueClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public boolean remove(String key) {
        if (key.startsWith("file")) {
            return com.bribeza.storage.storage.FileStorage.remove(key);
        }
        else if (key.startsWith("sp")) {
            return com.bribeza.storage.storage.BaseStorage.remove(config.context(), key);
        }
        return false;
    }

    @Override
    public <T> boolean put(String key, T value, boolean needEncrypt) {
        // Unlike the other methods, a bad key throws here instead of returning false.
        if (TextUtils.isEmpty(key) ||
                !(key.startsWith("file") ||
                        key.startsWith("sp"))
        ) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }
        // Order matters: serialize, then encrypt, then wrap with the cache policy; getValue undoes
        // these steps in reverse order.
        String result = parser.serialize(value);
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        if (needEncrypt) {
            // When encryption is requested but no encryptor exists, the write fails rather than
            // storing plain text.
            if (encryptor == null) {
                return false;
            }
            try {
                result = encryptor.encrypt(key, result);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // The needEncrypt flag passed here is what getValue later reads back as entry.encrypted.
        result = cachePolicy.encode(needEncrypt, result, value);
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        if (key.startsWith("file")) {
            return com.bribeza.storage.storage.FileStorage.write(key, result);
        }
        else if (key.startsWith("sp")) {
            return com.bribeza.storage.storage.BaseStorage.putValue(config.context(), key, result);
        }
        return false;
    }

}
