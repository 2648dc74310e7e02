package com.telsavio.telsavio.cache.parser;

import com.telsavio.telsavio.cache.CacheEntry;

import java.lang.reflect.Type;

/**
 * Json parser.
 */
public interface JsonParser {

    /**
     * Parse json to cache reference.
     *
     * @param json      source json.
     * @param ref       cache reference.
     * @param cacheType target class type.
     * @param <T>       the generic type.
     * @return target obj.
     * @throws Exception the exception.
     */
    <T> T parse(String json, CacheEntry ref, Class cacheType)
            throws Exception;

    /**
     * From json 2 object.
     *
     * @param json json str
     * @param type target type
     * @return T target obj
     * @throws Exception Parse failure exception.
     */
    <T> T fromJson(String json, Type type) throws Exception;

    /**
     * To json string.
     *
     * @param body the body
     * @return json string
     */
    String toJson(Object body);

    /**
     * To json string.
     *
     * @param body the body
     * @param <T>  the type parameter
     * @return the string
     */
    <T> String toJsonOrNull(T body);
}
