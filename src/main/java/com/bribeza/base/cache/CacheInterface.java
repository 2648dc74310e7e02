/*
 * Defines the keyed cache operations: encrypted or plain put, typed read, read with a default,
 * remove and contains.
 */
package com.bribeza.base.cache;

public interface CacheInterface {
    <T> boolean put(String key, T value, boolean needEncrypt);

    <T> T read(String key, Class clazz);

    boolean remove(String key);

    boolean contains(String key);

    <T> T get(String key, T defaultValue, Class clazz);
}
