package com.telsavio.telsavio.cache.encrypt;

public interface Encryptor {
    String encrypt(String key, String content) throws Exception;

    /**
     * this should code custom initialization, like generate keys,etc
     * 
     * @return
     */
    boolean init();

    String decrypt(String key, String src) throws Exception;
}
