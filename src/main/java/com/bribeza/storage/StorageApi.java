/*
 * Key-value storage contract: typed reads with or without a default, writes with optional
 * encryption, removal and an existence check.
 */
package com.bribeza.storage;

public interface StorageApi {


    <T> T getValue(String key, Class clazz);

    <T> T get(String key, T defaultValue, Class clazz);

    <T> boolean put(String key, T value, boolean encrypt);

    boolean remove(String key);

    boolean contains(String key);

}
