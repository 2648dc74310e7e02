/*
 * Stores a cache entry's content behind a header that records its container kind, element classes
 * and an encrypted or plain flag, and parses that header back into a CacheEntry. encode only
 * builds the header and appends content as given. decode reverses the layout, loads the recorded
 * classes by name, and returns null for any text it cannot parse.
 */
package unrounded;

import android.text.TextUtils;

import com.telsavio.telsavio.cache.CacheEntry;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes a cache entry as "keyClass#valueClass#type flag@content" and reads it back. For a list or
 * a set the key class is the element class; for a map both classes are set; for an object neither.
 */
public class EntryCodec {
    private static final String CLASS_DELIMITER = "#";
    private static final String CONTENT_DELIMITER = "@";

    public String encode(boolean encrypted, String content, Object value) {
        if (TextUtils.isEmpty(content) || value == null) {
            return null;
        }
        String keyClass = "";
        String valueClass = "";
        char type = CacheEntry.TYPE_0;
        // List is tested before Map and Set, and a value that is none of them keeps TYPE_0 with
        // both class names empty. Only the first element's class is recorded, and an empty
        // collection records none.
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            if (!list.isEmpty()) {
                keyClass = list.get(0).getClass().getName();
            }
            type = CacheEntry.TYPE_1;
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (!map.isEmpty()) {
                Map.Entry<?, ?> first = map.entrySet().iterator().next();
                keyClass = first.getKey().getClass().getName();
                valueClass = first.getValue().getClass().getName();
            }
            type = CacheEntry.TYPE_2;
        } else if (value instanceof Set) {
            Set<?> set = (Set<?>) value;
            if (!set.isEmpty()) {
                keyClass = set.iterator().next().getClass().getName();
            }
            type = CacheEntry.TYPE_3;
        }
        String flag = encrypted ? CacheEntry.FLAG_ENCRYPTED : CacheEntry.FLAG_PLAIN_TEXT;
        return keyClass + CLASS_DELIMITER + valueClass + CLASS_DELIMITER + type + flag + CONTENT_DELIMITER + content;
    }

    public CacheEntry decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The first @ ends the header, so any @ inside content stays part of the content.
        int contentIndex = text.indexOf(CONTENT_DELIMITER);
        if (contentIndex < 0) {
            return null;
        }
        // Limit -1 keeps empty parts, so an object header such as ##xy splits into two empty names
        // plus the type-flag pair, giving length 3.
        String[] header = text.substring(0, contentIndex).split(CLASS_DELIMITER, -1);
        if (header.length != 3 || header[2].length() != 2) {
            return null;
        }
        try {
            // The third part holds the type char then the flag char; the flag is passed on as a
            // string, and empty class names become null through classOf.
            return new CacheEntry(String.valueOf(header[2].charAt(1)), header[2].charAt(0), text.substring(contentIndex + 1),
                    classOf(header[0]), classOf(header[1]));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Class<?> classOf(String name) throws ClassNotFoundException {
        return TextUtils.isEmpty(name) ? null : Class.forName(name);
    }
}
