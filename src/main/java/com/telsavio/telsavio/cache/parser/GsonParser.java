/*
 * Turns cached JSON back into objects with Gson, guided by a CacheEntry's dataType and its key and
 * value classes. parse picks one branch per data type. The list, map and set branches first read
 * the JSON into raw collections, then write each element back to JSON and read it again as the
 * entry's class, because a raw Gson read gives untyped values. Every read goes through fromJson,
 * which turns empty input into null and catches any parse failure, printing it and returning null.
 */
package com.telsavio.telsavio.cache.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telsavio.telsavio.cache.CacheEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * the type Gson parser.
 */
public final class GsonParser implements JsonParser {
    private final Gson gson;

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    private <T> T parseObject(String json, Class<?> cacheType) {
        return fromJson(json, cacheType);
    }

    private <K, V, T> T parseMap(String json, Class<?> keyType, Class<?> valueType) {
        Map<K, V> map = new HashMap<>();
        if (keyType == null || valueType == null) {
            return (T) map;
        }
        // Each key and value is written back to JSON and read again, so it takes the entry's
        // keyClass and valueClass.
        HashMap<?, ?> hashMap = fromJson(json, new HashMap<>().getClass());
        Iterator<? extends Map.Entry<?, ?>> it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<?, ?> entry = it.next();
            String key = toJson(entry.getKey());
            String value = toJson(entry.getValue());
            map.put(fromJson(key, keyType), fromJson(value, valueType));
        }
        return (T) map;

    }

    private <T> T parseSet(String json, Class<?> cacheType) {
        Set<T> result = new HashSet<>();
        if (cacheType == null) {
            return (T) result;
        }
        Set<?> set = fromJson(json, new HashSet<>().getClass());
        Iterator<?> iterator = set.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            result.add(fromJson(toJson(item), cacheType));
        }
        return (T) result;
    }

    /**
     * Elements take the entry's keyClass, which is passed here as cacheType; valueType is not
     * read. For ["a","b"] read as String, each element is written out as "\"a\"" and read back as
     * "a".
     */
    private <T> T parseList(String json, Class<?> cacheType, Class<?> valueType) {
        if (cacheType == null) {
            return null;
        }
        List<?> jsonList = fromJson(json, new ArrayList<>().getClass());
        List<T> result = new ArrayList<>();
        for (int i = 0, len = jsonList.size(); i < len; ++i) {
            result.add(i, fromJson(toJson(jsonList.get(i)), cacheType));
        }
        return (T) result;
    }

    @Override
    public <T> T parse(String json, CacheEntry ref, Class cacheType) {
        // A null json yields null for every data type, before ref is read.
        if (json == null) {
            return null;
        }
        Class<?> keyType = ref.keyClass;
        Class<?> valueType = ref.valueClass;
        // '0' object, '1' list, '2' map, '3' set
        switch (ref.dataType) {
            case '0':
                return parseObject(json, cacheType);
            case '1':
                return parseList(json, keyType, valueType);
            case '2':
                return parseMap(json, keyType, valueType);
            case '3':
                return parseSet(json, keyType);
            // An unknown dataType falls through to null.
            default:
        }
        return null;
    }

    @Override
    public <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    @Override
    public String toJson(Object body) {
        return gson.toJson(body);
    }

    @Override
    public <T> String toJsonOrNull(T body) {
        return body == null ? null : toJson(body);
    }
}
