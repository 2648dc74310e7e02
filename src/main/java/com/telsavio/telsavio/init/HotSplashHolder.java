/*
 * Holds a single static BaseActivity.HotSplashInjector, null until setHotSplashInjector runs; each
 * call replaces the previous one for the rest of the process.
 */
package com.telsavio.telsavio.init;

import com.telsavio.telsavio.activity.BaseActivity;

public class HotSplashHolder {
    private static BaseActivity.HotSplashInjector currentHotSplashInjector;

    public static void setHotSplashInjector( BaseActivity.HotSplashInjector splashInjector){
        currentHotSplashInjector=splashInjector;
    }

    public static BaseActivity.HotSplashInjector getHotSplashInjector(){
        return currentHotSplashInjector;
    }
}
