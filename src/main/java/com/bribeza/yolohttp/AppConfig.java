/*
 * Holds fixed build settings as compile-time constants: debug off, release build type, application
 * ID.
 */
package com.bribeza.yolohttp;

public final class AppConfig {
   public static final boolean DEBUG = false;
   public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.bribeza.yolohttp";
 
}
