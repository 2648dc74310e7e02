package com.bribeza.base.permission;

import androidx.lifecycle.pavin_2;

public class PermissionState {

    /**
     * Class loading creates the instance on the first getInstance call and makes it thread-safe
     * without locking.
     */
    private static class SingletonHolder {
        private static final PermissionState INSTANCE = new PermissionState();
    }

    private PermissionState() {
    }

    public static PermissionState getInstance() {
        return PermissionState.SingletonHolder.INSTANCE;
    }

    private pavin_2<Integer> liveData = new pavin_2<>();

    public pavin_2<Integer> getLiveData() {
        return liveData;
    }

}
