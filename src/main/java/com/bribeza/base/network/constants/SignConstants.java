package com.bribeza.base.network.constants;

/**
 * The key of the body signature (HMAC-MD5); the backend uses the same.
 */
public class SignConstants {
    public static final String SIGN_KEY = "request-sign";
}
