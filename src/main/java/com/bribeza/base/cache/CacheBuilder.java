/*
 * Creates the collaborators CacheImpl needs and caches each one after its first call: the Gson
 * parser, the default cache policy used as the item codec, and the Facebook-backed encryptor built
 * from the stored Context.
 */
package com.bribeza.base.cache;

import android.content.Context;

import cachepolicy.CachePolicy;
import cachepolicy.DefaultCachePolicy;
import com.google.gson.GsonBuilder;
import com.bribeza.storage.encrypt.Encryptor;
import com.bribeza.storage.encrypt.FacebookEncryptor;
import com.bribeza.storage.parser.GsonParser;
import com.bribeza.storage.parser.Parser;

public class CacheBuilder {

    private Context context;
    private Parser parser;
    private CachePolicy itemCodec;
    private Encryptor encryptor;


    public CacheBuilder(Context context){
        this.context = context;
    }

    public CachePolicy itemCodec() {
        if (itemCodec == null) {
            itemCodec = new DefaultCachePolicy();
        }
        return itemCodec;
    }

    /**
     * Returns null when init() fails, and CacheImpl reads null as "encryption unavailable".
     */
    public Encryptor encryptor() {
        if (encryptor == null) {
            encryptor = new FacebookEncryptor(context);
            if (!encryptor.init()) {
                return null;
            }
        }
        return encryptor;
    }

    public Context context() {
        return context;
    }

    public Parser parser() {
        if (parser == null) {
            // serializeNulls makes Gson write null fields as explicit JSON nulls instead of
            // leaving them out.
            parser = new GsonParser(new GsonBuilder().serializeNulls().create());
        }
        return parser;
    }
}
