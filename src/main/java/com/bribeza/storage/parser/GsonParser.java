/*
 * Turns JSON strings into objects, lists, maps or sets with Gson, following the shape recorded in
 * a CacheEntry. parse picks a helper by the entry's data type. Each collection helper first reads
 * the JSON as a raw collection, then re-serializes every element and parses it again into the
 * target class. Parse failures are caught inside fromJson, so callers see null rather than an
 * exception.
 */
package com.bribeza.storage.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bribeza.storage.CacheEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GsonParser implements Parser {
    private final Gson gson;

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> String serialize(T value) {
        if (value == null) return null;
        return toJson(value);
    }

    @Override
    public <T> T parse(String value, CacheEntry info, Class valueClass) {
        if (value == null) return null;

        // keyClazz gives the list or set element class and the map key class; valueClazz gives the
        // map value class.
        final Class keyClass = info.keyClazz;
        final Class valuesClass = info.valueClazz;

        T data = null;
        // '0' object, '1' list, '2' map, '3' set
        switch (info.dataType) {
            case '0':
                data = parseObject(value, valueClass);
                break;
            case '1':
                data = parseList(value, keyClass, valuesClass);
                break;
            case '2':
                data = parseMap(value, keyClass, valuesClass);
                break;
            case '3':
                data = parseSet(value, keyClass);
                break;
        }

        return data;
    }

    @Override
    public <T> T fromJson(String content, final Type type) throws JsonSyntaxException {
        // Null or empty content and any Throwable from Gson both yield null; the error is only
        // printed.
        T entry = null;
        if (TextUtils.isEmpty(content)) return entry;
        try {
            entry = gson.fromJson(content, type);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return entry;
    }

    @Override
    public String toJson(Object body) {
        return gson.toJson(body);
    }

    private <T> T parseObject(String data, Class<?> tclass) {
        T t = fromJson(data, tclass);
        return t;
    }

    private <K, V, T> T parseMap(String data, Class<?> keyClass, Class<?> valuesClass) {
        // The raw HashMap class carries no type arguments, so Gson fills the map with its default
        // types and each entry is converted again below. For example, with String as keyClass, the
        // key a becomes "a" through toJson and parses back to a.
        Type type_map = new HashMap<K, V>().getClass();
        Map<K, V> map = new HashMap<K, V>();
        // A missing key or value class gives an empty map, but unparsable JSON below gives null.
        if (keyClass == null || valuesClass == null) return (T) map;

        Map<String, String> ms = (Map<String, String>) fromJson(data, type_map);
        if (ms == null) return null;
        Set<Map.Entry<String, String>> entryset = ms.entrySet();
        for (Map.Entry<String, String> e : entryset) {
            map.put((K) fromJson(toJson(e.getKey()), keyClass),
                    (V) fromJson(toJson(e.getValue()), valuesClass));
        }

        return (T) map;
    }

    private <T> T parseList(String data, Class<?> tclass, Class<?> values) {
        // Unlike parseMap and parseSet, a missing element class returns null rather than an empty
        // collection.
        if (tclass == null) return null;

        Type type_list = new ArrayList<T>().getClass();
        List<T> list = (List<T>) fromJson(data, type_list);
        if (list == null) return null;
        List<T> result = new ArrayList<T>();
        int size = list.size();
        for (int index = 0; index < size; index++) {
            // Adding at index is the same as appending, since result already holds index elements.
            result.add(index, (T) fromJson(toJson(list.get(index)), tclass));
        }

        return (T) result;
    }

    private <T> T parseSet(String data, Class<?> tclass) {
        Type type_set = new HashSet<T>().getClass();
        Set<T> set = new HashSet<T>();

        if (tclass == null) return (T) set;

        Set<T> temp = (Set<T>) fromJson(data, type_set);
        if (temp == null) return null;
        Iterator<T> iterator = temp.iterator();
        while (iterator.hasNext()) {
            T t = iterator.next();
            // Elements that convert to equal values collapse into one entry of the set.
            T t2 = fromJson(toJson(t), tclass);
            set.add(t2);
        }

        return (T) set;
    }
}
