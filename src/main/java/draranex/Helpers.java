package draranex;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated.
 */
public final class Helpers {

    private Helpers() {
        // Hide the constructor.
    }

}
