/*
 * Immutable record of one decoded cache entry: an encryption flag, the payload text, key and value
 * classes, and a one-character data type tag. The constructor compares mark with ENCRYPTED, so "0"
 * sets encrypted to true and "1" or any other string sets it to false.
 */
package com.bribeza.base.cache;

public final class CacheItem {

    public static final String ENCRYPTED = "0";
    public static final String NOT_ENCRYPTED = "1";

    public static final char DATA_TYPE_0 = '0';
    public static final char DATA_TYPE_1 = '1';
    public static final char DATA_TYPE_2 = '2';
    public static final char DATA_TYPE_3 = '3';

    public final boolean encrypted;
    public final String data;
    public final Class keyClass;
    public final Class valueClass;
    public final char dataType;

    /**
     * mark must not be null, since equals is called on it.
     */
    public CacheItem(String mark, char dataType, String data, Class keyClass, Class valueClass) {
        encrypted = mark.equals(ENCRYPTED) ? true : false;
        this.data = data;
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.dataType = dataType;
    }
}
