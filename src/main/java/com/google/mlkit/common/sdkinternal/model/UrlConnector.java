/*
 * Parses a URL string once at construction and hands out a new connection to that URL on each
 * call.
 */
package com.google.mlkit.common.sdkinternal.model;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Minimal wrapper around a {@link URL} that only exposes opening a connection.
 */
@KeepForSdk
public class UrlConnector {
    private final URL url;

    @KeepForSdk
    public UrlConnector(@NonNull String url) throws MalformedURLException {
        // An unparsable string throws MalformedURLException here, so no instance exists without a
        // parsed URL.
        this.url = new URL(url);
    }

    @NonNull
    @KeepForSdk
    public URLConnection openConnection() throws IOException {
        // Each call returns a new connection object that is not yet connected.
        return this.url.openConnection();
    }
}
