/*
 * An unchecked exception that carries only a message string.
 */
package com.bribeza.iap

class YoloIapException(message: String) : RuntimeException(message)
