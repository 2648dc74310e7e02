package com.telsavio.telsavio.cache;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.telsavio.telsavio.cache.encrypt.ConcealEncryptor;
import com.telsavio.telsavio.cache.encrypt.Encryptor;

/**
 * hold all the fields build(parser,storename,encryptor,etc) when you need to config some global module, which may be used by other modules, please use this,
 * each step should wrap a single method(eg. configParser, configEncryptor)
 */
public class CacheBuilder {

    private Context context;
    private unrounded.EntryCodec entryCodec;
    private com.telsavio.telsavio.cache.parser.JsonParser parser;
    private Encryptor encryptor;

    public CacheBuilder(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }

    /**
     * define a default or custom entry codec
     *
     * @return
     */
    public unrounded.EntryCodec entryCodec() {
        // Created on first request and reused by later calls.
        if (entryCodec == null) {
            entryCodec = new unrounded.EntryCodec();
        }

        return entryCodec;
    }

    /**
     * define a default or custom parser
     *
     * @return
     */
    public com.telsavio.telsavio.cache.parser.JsonParser parser() {
        if (parser == null) {
            // serializeNulls keeps null fields in the JSON instead of dropping them.
            parser = new com.telsavio.telsavio.cache.parser.GsonParser(new GsonBuilder()
                    .serializeNulls()
                    .create());
        }
        return parser;
    }

    /**
     * define the default encryptor, the call that creates it returns null if init() fails
     *
     * @return
     */
    public Encryptor encryptor() {
        // Created on the first request. init() reports whether the crypto can be used; a null
        // result leaves DefaultCache without encryption.
        if (encryptor == null) {
            encryptor = new ConcealEncryptor(context);
            if (!encryptor.init()) {
                return null;
            }
        }

        return encryptor;
    }
}
