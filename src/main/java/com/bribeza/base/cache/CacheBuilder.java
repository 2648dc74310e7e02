package com.bribeza.base.cache;

import android.content.Context;

import codec.DefaultItemCodec;
import codec.ItemCodec;
import com.google.gson.GsonBuilder;
import com.bribeza.base.cache.encrypt.DefaultEncryptor;
import com.bribeza.base.cache.encrypt.Encryptor;
import com.bribeza.base.cache.parser.GsonParser;
import com.bribeza.base.cache.parser.Parser;

public class CacheBuilder {

    private Context context;
    private Parser parser;
    private ItemCodec itemCodec;
    private Encryptor encryptor;


    public CacheBuilder(Context context){
        this.context = context;
    }

    /**
     * Each component is created lazily and reused on later calls.
     */
    public ItemCodec itemCodec() {
        if (itemCodec == null) {
            itemCodec = new DefaultItemCodec();
        }
        return itemCodec;
    }

    /**
     * Returns null when init fails; CacheImpl then refuses encrypted puts and encrypted reads.
     */
    public Encryptor encryptor() {
        if (encryptor == null) {
            encryptor = new DefaultEncryptor(context);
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
            // serializeNulls writes null fields explicitly instead of omitting them.
            parser = new GsonParser(new GsonBuilder().serializeNulls().create());
        }
        return parser;
    }
}
