package com.telsavio.telsavio.cache;

/**
 * get(key, valueClass) gives null when nothing usable is stored; the overload with defValue
 * substitutes it.
 */
public interface Cache {

    /**
     * encode and save data to disk
     *
     * @param key
     * @param value
     * @param <T>
     * @return
     */
    <T> boolean put(String key, T value, boolean encrypted);

    /**
     * check storage has data or not
     *
     * @param key
     * @return
     */
    boolean contains(String key);

    /**
     * return data from storage
     *
     * @param key
     * @param valueClass
     * @param <T>
     * @return
     */
    <T> T get(String key, Class valueClass);

    /**
     * return data from storage
     *
     * @param key
     * @param defValue
     * @param valueClass
     * @param <T>
     * @return
     */
    <T> T get(String key, T defValue, Class valueClass);

    /**
     * delete
     *
     * @param key
     * @return
     */
    boolean remove(String key);
}
