/*
 * Compile-time build settings: debugging disabled, a library package name, release build.
 */
package binding;

public final class BuildConstants {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "androidx.viewbinding";
  public static final String BUILD_TYPE = "release";
}
