/*
 * Empty class with no fields or methods.
 */
package com.bribeza.base.cache;

public class CacheUtils {
}
