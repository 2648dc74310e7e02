/*
 * Build constants for the storage library: package name, application id, release build type, debug
 * off and the flavor name.
 */
package com.bribeza.storage;

public final class StorageConstants {
    public static final String LIBRARY_PACKAGE = "com.bribeza.storage";
    public static final String APPLICATION_ID = "com.bribeza.storage";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PRODUCT_FLAVOR = "gp";
}
