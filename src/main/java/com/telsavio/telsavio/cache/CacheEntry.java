/*
 * Immutable record of one decoded cache entry: whether its payload is encrypted, the payload text,
 * a type character, and the key and value classes, all set once in the constructor.
 */
package com.telsavio.telsavio.cache;

/**
 * 
 * cache key entity
 * 
 */
public final class CacheEntry {

    public final char dataType;

    public final boolean encrypted;

    public final String cipherText;

    // each entry records the classes of its key and value
    public final Class keyClass;
    public final Class valueClass;

    public static final char TYPE_0 = '0', TYPE_1 = '1';

    public static final String FLAG_ENCRYPTED = "0", FLAG_PLAIN_TEXT = "1";

    public static final char TYPE_2 = '2', TYPE_3 = '3';

    public CacheEntry(String flag, char type, String cipherText, Class keyClass,
            Class valueClass) {
        // Only the exact flag "0" marks the entry as encrypted. Any other string, "1" included,
        // means plain text, and a null flag throws NullPointerException.
        if (flag.equals(FLAG_ENCRYPTED)) {
            encrypted = true;
        } else {
            encrypted = false;
        }

        this.cipherText = cipherText;

        this.keyClass = keyClass;
        this.valueClass = valueClass;

        dataType = type;
    }
}
