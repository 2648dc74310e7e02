/*
 * Immutable decoded form of one stored record: whether the payload is encrypted, a one-character
 * type tag, the payload text, and the key and value classes.
 */
package com.bribeza.storage;

public final class CacheEntry {

    public static final char PLAIN_TYPE_CHAR = '1';
    public static final char ENCRYPTED_TYPE_CHAR = '0';
    public static final String PLAIN_FLAG = "1";
    public static final char TYPE_CHAR_TWO = '2';
    public static final char TYPE_CHAR_THREE = '3';
    public static final String ENCRYPTED_FLAG = "0";

    public final boolean encrypted;
    public final char dataType;
    public final String cipherText;
    public final Class keyClazz;
    public final Class valueClazz;

    public CacheEntry(String needEncrypt, char dataType, String cipherText, Class keyClazz, Class valueClazz) {
        // Encrypted only when the flag equals "0" (ENCRYPTED_FLAG); any other string, including
        // "1", means plain, and a null flag throws NullPointerException.
        this.encrypted = needEncrypt.equals(ENCRYPTED_FLAG);
        this.cipherText = cipherText;
        this.keyClazz = keyClazz;
        this.valueClazz = valueClazz;
        this.dataType = dataType;
    }

}
