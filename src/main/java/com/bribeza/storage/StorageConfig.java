/*
 * Holds the Context and lazily builds the parser, cache policy and encryptor. Each is created on
 * its first call and the same object is returned afterwards.
 */
package com.bribeza.storage;

import android.content.Context;

import com.google.gson.GsonBuilder;

public class StorageConfig {

    private Context context;
    private com.bribeza.storage.parser.Parser parser;
    private cachepolicy.CachePolicy cachePolicy;
    private com.bribeza.storage.encrypt.Encryptor encryptor;

    public StorageConfig(Context context) {
        this.context = context;
    }

    public cachepolicy.CachePolicy cachePolicy() {
        if (cachePolicy == null) {
            cachePolicy = new cachepolicy.DefaultCachePolicy();
        }
        return cachePolicy;
    }

    /**
     * Returns null when init fails on first creation. The object stays stored, so a later call
     * returns it without running init again.
     */
    public com.bribeza.storage.encrypt.Encryptor encryptor() {
        if (encryptor == null) {
            encryptor = new com.bribeza.storage.encrypt.FacebookEncryptor(context);
            boolean result = encryptor.init();
            if (!result) {
                return null;
            }
        }
        return encryptor;
    }

    public Context context() {
        return context;
    }

    public com.bribeza.storage.parser.Parser parser() {
        if (parser == null) {
            // serializeNulls makes Gson write null fields instead of omitting them.
            parser = new com.bribeza.storage.parser.GsonParser(new GsonBuilder().serializeNulls().create());
        }
        return parser;
    }

}
