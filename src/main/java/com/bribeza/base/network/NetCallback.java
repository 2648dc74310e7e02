/*
 * Receives exactly one of three outcomes of a network operation: success, failure or cancel.
 */
package com.bribeza.base.network;

public interface NetCallback {

     void onSuccess();

     void onFailure();

     void onCancel();

}
