package com.telsavio.telsavio.activity;

/**
 * The ad library's base activity, of which only the injector type that HotSplashHolder keeps is
 * written here: the rest of the activity is not in the tree.
 */
public class BaseActivity {
    /**
     * Injects the hot splash; HotSplashHolder holds one.
     */
    public interface HotSplashInjector {
    }
}
