package com.bribeza.yolohttp;

/**
 * Told of each sign-in state change that YoloHttpClient.notifySignState passes on.
 */
public interface SignStateListener {
    void onSignStateChanged(int signState);
}
