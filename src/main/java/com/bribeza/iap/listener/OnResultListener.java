/*
 * Callback that receives zero or more results of one type, passed as varargs.
 */
package com.bribeza.iap.listener;

public interface OnResultListener<TResult> {
    void onResult(TResult... value);
}
