/*
 * Stores six splash-screen resource IDs in static slots that all start at NOT_SET. They change
 * only through setSplashResources, which overwrites all six at once; no setter exists for a single
 * slot.
 */
package com.telsavio.telsavio.init;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class SplashResources {
    public static final int NOT_SET = -1;

    @DrawableRes
    private static int currentSplashBottomBackRes=NOT_SET;

    @ColorRes
    private static int currentSplashBottomBtnTextColorRes = NOT_SET;

    @StringRes
    private static int currentAppNameRes=NOT_SET;

    @ColorRes
    private static int currentAppNameTextColorRes=NOT_SET;

    /**
     * Unlike the other slots, the logo slot has no resource-type annotation, so lint accepts any
     * resource ID for it.
     */
    private static int currentAppLogoRes=NOT_SET;

    @DrawableRes
    private static int currentSplashSkipBtnRes=NOT_SET;

    /**
     * Order is logo, app name string, name text color, bottom background drawable, skip button
     * drawable, bottom button text color. All are plain ints, so only this position order ties
     * each argument to its slot.
     */
    public static void setSplashResources(int appLogoRes,@StringRes int appNameRes,@ColorRes int appNameTextcolorRes,@DrawableRes int splashBottomBackRes , @DrawableRes int splashSkipBtnRes, @ColorRes int splashBottomBtnTextcolorRes){
          currentAppLogoRes=appLogoRes;
          currentAppNameRes=appNameRes;
          currentAppNameTextColorRes=appNameTextcolorRes;
          currentSplashBottomBackRes=splashBottomBackRes;
          currentSplashSkipBtnRes=splashSkipBtnRes;
          currentSplashBottomBtnTextColorRes =splashBottomBtnTextcolorRes;


    }

    @ColorRes
    public static int getAppNameTextColorRes() {
        return currentAppNameTextColorRes;
    }


    public static int getSplashSkipBtnRes() {
        return currentSplashSkipBtnRes;
    }

    @StringRes
    public static int getAppNameRes() {
        return currentAppNameRes;
    }

    public static int getAppLogoRes() {
        return currentAppLogoRes;
    }

    @DrawableRes
    public static int getSplashBottomBackRes() {
        return currentSplashBottomBackRes;
    }

    public static int getSplashBottomBtnTextColorRes() {
        return currentSplashBottomBtnTextColorRes;
    }

}
