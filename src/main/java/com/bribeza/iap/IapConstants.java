/*
 * Build constants for this module: package id, release build type, debug switched off.
 */
package com.bribeza.iap;

public final class IapConstants {
    public static final String APPLICATION_ID = "com.bribeza.iap";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
