/*
 * Defines the string tags "sp" and "file" as storage type constants.
 */
package com.bribeza.storage.storage;

public class StorageConstants {
    public static final String TYPE_SP   = "sp";
    public static final String TYPE_FILE = "file";
}
