/*
 * Empty utility holder; the private constructor prevents creating any instance.
 */
package melvilor;

public final class MelvilorUtils {

    private MelvilorUtils() {
    }

}
