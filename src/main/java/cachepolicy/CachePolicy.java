package cachepolicy;

import com.bribeza.storage.CacheEntry;

/**
 * Wraps a stored payload in an envelope that records whether it is encrypted and the shape of the
 * value (object, list, map or set with their element classes), and unpacks it again.
 */
public interface CachePolicy {
    <T> String encode(boolean encrypted, String payload, T value);

    CacheEntry decode(String stored);
}
