/*
 * Posts callback notifications to the main thread and does nothing when the callback is null.
 */
package com.bribeza.base.network;

import com.bribeza.base.util.MainThreadUtil;

public class NetCallbacks {

    public static void notifyCancel(final NetCallback callback) {
        if (callback == null) {

            return;
        }

        MainThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();

            }
        });
    }

    /**
     * The flag is captured when posting. The callback then runs later on the main thread: true
     * calls onSuccess and false calls onFailure, never both.
     */
    public static void notifyResult(final NetCallback callback, final boolean success) {
        if (callback == null) {

            return;
        }

        MainThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess();

                } else {
                    callback.onFailure();

                }
            }
        });
    }

}
