/*
 * Names the two storage kinds: shared preferences and file.
 */
package com.telsavio.telsavio.cache.storage;

/**
 * Storage type names.
 */

public class StorageKeys {

    public static final String SP = "sp";
    public static final String FILE = "file";
}
