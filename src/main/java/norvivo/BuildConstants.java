/*
 * Fixed build metadata: package name, a false debug flag and the release build type.
 */
package norvivo;

public final class BuildConstants {
  public static final String PACKAGE_NAME = "com.bribeza.base";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
