/*
 * Stores and loads values by key. put serializes the value to JSON, optionally encrypts it, wraps
 * it with the item codec and writes it to file or SharedPreferences storage according to the key
 * prefix. read reverses those steps: it fetches the string, decodes it into a CacheEntry, decrypts
 * if the entry is marked encrypted, and parses the result into the requested class. Parser, codec
 * and encryptor come from one CacheBuilder when the object is built. serialize and deserialize are
 * separate helpers that Base64-encode JSON without touching storage.
 */
package com.bribeza.base.cache;

import android.text.TextUtils;
import android.util.Base64;

import cachepolicy.CachePolicy;
import com.bribeza.storage.CacheEntry;
import com.bribeza.storage.encrypt.Encryptor;
import com.bribeza.storage.parser.Parser;
import com.bribeza.storage.storage.BaseStorage;
import com.bribeza.storage.storage.FileStorage;

class CacheImpl implements CacheInterface {

    private Parser parser;
    private CachePolicy itemCodec;
    private Encryptor encryptor;
    private CacheBuilder builder;

    /**
     * The encryptor is read once here and may be null, in which case every encrypted put and every
     * read of an encrypted entry fails.
     */
    CacheImpl(CacheBuilder builder) {
        this.builder = builder;
        this.parser = builder.parser();
        this.itemCodec = builder.itemCodec();
        this.encryptor = builder.encryptor();
    }

    @Override
    public <T> boolean put(String key, T obj, boolean needEncrypt) {
        // Unlike the other failures in this method, a bad key throws instead of returning false.
        // For example, "base_storage_x" throws, while "sp_key_home_x" passes.
        if (TextUtils.isEmpty(key) || !(key.startsWith("file") || key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }
        String content = parser.serialize(obj);
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // read later passes this same key to decrypt.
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

        // The codec gets the encryption flag and the original object, so the stored string records
        // whether the payload is ciphertext. read recovers that flag from CacheEntry.encrypted.
        content = itemCodec.encode(needEncrypt, content, obj);
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // "file" is tested first. A key matching neither prefix cannot reach here because of the
        // check at the top.
        if (key.startsWith("file")) {
            return FileStorage.write(key, content);
        } else if (key.startsWith("sp")) {
            return BaseStorage.putValue(builder.context(), key, content);
        }
        return false;
    }


    @Override
    public <T> T read(String key, Class clazz) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String content = null;
        if (key.startsWith("file")) {
            content = FileStorage.read(key);
        } else if (key.startsWith("sp")) {
            // Assumes BaseStorage holds this key as a String, which put guarantees because it
            // always stores encoded text.
            content = (String) BaseStorage.getValue(builder.context(), key);
        }

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // A string the codec cannot decode counts as absent and gives null, the same as a missing
        // key.
        CacheEntry item = itemCodec.decode(content);
        if (item == null) {
            return null;
        }
        String itemData = null;
        if (item.encrypted) {
            if (encryptor == null) {
                return null;
            }
            try {
                itemData = encryptor.decrypt(key, item.cipherText);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            itemData = item.cipherText;
        }

        T t = null;
        try {
            // Parse failures are logged and swallowed, so callers get null, exactly as for a
            // missing entry.
            t = parser.parse(itemData, item,clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    @Override
    public boolean remove(String key) {
        if (key.startsWith("file")) {
            return FileStorage.remove(key);
        } else if (key.startsWith("sp")) {
            return BaseStorage.remove(builder.context(), key);
        }
        return false;
    }

    @Override
    public boolean contains(String key) {
        if (key.startsWith("file")) {
            return FileStorage.contains(key);
        } else if (key.startsWith("sp")) {
            return BaseStorage.contains(builder.context(), key);
        }
        return false;
    }

    @Override
    public <T> T get(String key, T defaultValue,Class clazz) {
        // A missing key, an undecodable entry and a failed parse all return defaultValue.
        T t = (T) read(key,clazz);
        return t == null ? defaultValue : t;
    }

    /**
     * Returns "" without the encryptor even though no encryption happens here. Otherwise it
     * returns the JSON as Base64 with Base64.DEFAULT, which wraps lines and adds a trailing
     * newline.
     */
    public <T> String serialize(T obj) {
        if (encryptor == null) {
            return "";
        }
        String str = parser.serialize(obj);
        try {
            byte[] data = str.getBytes();
            str = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    /**
     * Reverses serialize through parser.fromJson rather than the entry-aware parse. Bad Base64
     * returns null, and a JSON error is swallowed, also giving null.
     */
    public <T> T deserialize(String content, Class clazz) {
        if (encryptor == null) {
            return null;
        }
        T t = null;
        String str = null;
        try {
            byte[] data = Base64.decode(content.getBytes(), Base64.DEFAULT);
            str = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            t = parser.fromJson(str, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
