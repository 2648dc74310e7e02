/*
 * Implements Encryptor with Conceal. The context constructor keeps a 256-bit key in a
 * SharedPreferences-backed keychain and builds the default Crypto from it. Strings are then
 * encrypted and decrypted with the cache key as the Conceal entity, as Base64 without line
 * wrapping. CacheBuilder calls init to check that the crypto is available before the encryptor is
 * used.
 */
package com.telsavio.telsavio.cache.encrypt;

import android.content.Context;
import android.util.Base64;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.keychain.KeyChain;

public class ConcealEncryptor implements Encryptor {
    private Crypto crypto;

    public ConcealEncryptor(Context context) {
        this(new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256));
    }

    protected ConcealEncryptor(KeyChain keyChain) {
        this(AndroidConceal.get().createDefaultCrypto(keyChain));
    }

    protected ConcealEncryptor(Crypto crypto) {
        this.crypto = crypto;
    }

    @Override
    public String encrypt(String key, String content) throws Exception {
        Entity entity = Entity.create(key);
        // Decryption must receive the same key, because a different entity fails to decrypt. Bytes
        // use the platform default charset on both sides.
        return Base64.encodeToString(crypto.encrypt(content.getBytes(), entity), Base64.NO_WRAP);
    }

    @Override
    public boolean init() {
        return crypto.isAvailable();
    }

    @Override
    public String decrypt(String key, String src) throws Exception {
        Entity entity = Entity.create(key);
        return new String(crypto.decrypt(Base64.decode(src, Base64.NO_WRAP), entity));
    }
}
