package cachepolicy;

import com.bribeza.storage.CacheEntry;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Envelope: flag, type char, key class, value class and payload, joined by '@'.
 * The flag is CacheEntry.ENCRYPTED_FLAG or PLAIN_FLAG; the type char is '0' object, '1' list,
 * '2' map, '3' set; the classes are those of the first element (empty when unknown).
 */
public class DefaultCachePolicy implements CachePolicy {

    private static final String SEPARATOR = "@";

    @Override
    public <T> String encode(boolean encrypted, String payload, T value) {
        char type = '0';
        Class keyClass = null;
        Class valueClass = null;
        if (value instanceof List || value instanceof Set) {
            type = value instanceof List ? '1' : '3';
            Collection<?> collection = (Collection<?>) value;
            if (!collection.isEmpty()) {
                keyClass = collection.iterator().next().getClass();
            }
        } else if (value instanceof Map) {
            type = '2';
            Map<?, ?> map = (Map<?, ?>) value;
            if (!map.isEmpty()) {
                Map.Entry<?, ?> first = map.entrySet().iterator().next();
                keyClass = first.getKey().getClass();
                valueClass = first.getValue().getClass();
            }
        }
        return (encrypted ? CacheEntry.ENCRYPTED_FLAG : CacheEntry.PLAIN_FLAG) + type + SEPARATOR
                + name(keyClass) + SEPARATOR + name(valueClass) + SEPARATOR + payload;
    }

    @Override
    public CacheEntry decode(String stored) {
        String[] parts = stored.split(SEPARATOR, 4);
        if (parts.length < 4 || parts[0].length() != 2) {
            return null;
        }
        try {
            return new CacheEntry(parts[0].substring(0, 1), parts[0].charAt(1), parts[3],
                    load(parts[1]), load(parts[2]));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static String name(Class clazz) {
        return clazz == null ? "" : clazz.getName();
    }

    private static Class load(String name) throws ClassNotFoundException {
        return name.isEmpty() ? null : Class.forName(name);
    }
}
