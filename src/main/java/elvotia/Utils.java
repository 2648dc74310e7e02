package elvotia;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated.
 */
public final class Utils {

    private Utils() {
        // Hide the constructor.
    }

}
