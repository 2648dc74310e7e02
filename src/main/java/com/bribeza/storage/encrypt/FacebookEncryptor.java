/*
 * Encrypts strings with a Conceal Crypto object and returns the result as unwrapped Base64,
 * reversing both steps on decrypt. The public constructor builds a keychain backed by shared
 * preferences with 256-bit keys and chains through the protected constructors, which let a caller
 * supply its own keychain or Crypto instead.
 */
package com.bribeza.storage.encrypt;

import android.content.Context;
import android.util.Base64;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.keychain.KeyChain;

public class FacebookEncryptor implements Encryptor {

    private final Crypto crypto;

    public FacebookEncryptor(Context context) {
        this(new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256));
    }

    @Override
    public boolean init() {
        return crypto.isAvailable();
    }

    @Override
    public String encrypt(String key, String value) throws Exception {
        // The key names the entity bound to the ciphertext, so decrypt must be given the same key
        // string.
        Entity entity = Entity.create(key);

        byte[] encryptedData = crypto.encrypt(value.getBytes(), entity);
        value = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        return value;
    }

    @Override
    public String decrypt(String key, String value) throws Exception {
        Entity entity = Entity.create(key);

        byte[] data = Base64.decode(value, Base64.NO_WRAP);
        byte[] decryptedData = crypto.decrypt(data, entity);
        // Uses the default charset, matching getBytes in encrypt.
        value = new String(decryptedData);
        return value;
    }

    protected FacebookEncryptor(KeyChain keyChain) {
        this(AndroidConceal.get().createDefaultCrypto(keyChain));
    }

    protected FacebookEncryptor(Crypto crypto) {
        this.crypto = crypto;
    }
}
