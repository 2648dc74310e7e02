package com.bribeza.base.network.http;

/**
 * Timeouts in milliseconds, and an extra value kept for the caller.
 */
public class HttpConfig {
    public long connectTimeout = 10000L;
    public long readTimeout = 30000L;
    public long writeTimeout = 30000L;
    public Object extra = null;
}
