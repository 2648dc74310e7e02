/*
 * Contract for initializing, then encrypting and decrypting strings bound to a key.
 */
package com.bribeza.storage.encrypt;

public interface Encryptor {
    boolean init();
    String encrypt(String key, String value) throws Exception;
    String decrypt(String key, String value) throws Exception;
}
