package bathing;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated.
 */
public final class BathingUtils {

    private BathingUtils() {
        // Hide the constructor.
    }

}
