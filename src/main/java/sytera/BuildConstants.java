/*
 * Fixed build values: debugging off, a library package name, release type.
 */
package sytera;

public final class BuildConstants {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.blankj.utilcode";
  public static final String BUILD_TYPE = "release";
}
