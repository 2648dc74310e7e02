/*
 * Declares three no-argument callbacks for success, failure and error outcomes.
 */
package com.bribeza.yolohttp;

public interface HttpCallback {
    void onSuccess();

    void onFailure();

    void onError();
}
