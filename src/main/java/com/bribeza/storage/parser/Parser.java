/*
 * Contract for turning values into strings and back, with typed parsing driven by a CacheEntry.
 */
package com.bribeza.storage.parser;

import com.bribeza.storage.CacheEntry;

import java.lang.reflect.Type;

public interface Parser {
    <T> String serialize(T value);

    <T> T parse(String value, CacheEntry info, Class valueClass) throws Exception;

    <T> T fromJson(String content, final Type type) throws Exception;

    String toJson(Object body);
}
