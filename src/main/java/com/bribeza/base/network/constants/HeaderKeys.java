package com.bribeza.base.network.constants;

/**
 * Header names of the encrypted protocol; the backend uses the same.
 */
public class HeaderKeys {
    /** the random IV of the encrypted body, in requests and answers */
    public static final String ENCRYPT_KEY = "X-Encrypt-Key";
    /** the signature of the encrypted body */
    public static final String SIGN = "X-Sign";
    /** the app's x-token */
    public static final String CONFIG = "X-Config";
    /** CONFIG's value for the calls sent with the install key */
    public static final String COMMON_CONFIG = "common";
}
