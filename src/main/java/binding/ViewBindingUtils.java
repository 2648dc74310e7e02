/*
 * Non-instantiable holder with no members; its private constructor blocks instantiation.
 */
package binding;

public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

}
