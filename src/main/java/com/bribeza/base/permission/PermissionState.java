/*
 * A single shared MutableLiveData<Integer> behind a singleton, so every caller of getInstance
 * observes and updates the same stream.
 */
package com.bribeza.base.permission;

import androidx.lifecycle.MutableLiveData;

public class PermissionState {

    /**
     * The JVM creates INSTANCE only when this holder class is first loaded, which makes creation
     * lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final PermissionState INSTANCE = new PermissionState();
    }

    private PermissionState() {
    }

    public static PermissionState getInstance() {
        return PermissionState.SingletonHolder.INSTANCE;
    }

    private MutableLiveData<Integer> liveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getLiveData() {
        return liveData;
    }

}
