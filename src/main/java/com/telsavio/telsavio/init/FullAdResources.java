/*
 * Acts as a static registry of resource IDs for full-screen ad views: setters fill the slots and
 * getters hand them to the code that builds the views. Every slot starts at NOT_SET, so a reader
 * must compare against it before using an ID. setFullResources fills nine styling slots in one
 * call, while the two layout slots and the separate button drawable are set through their own
 * setters.
 */
package com.telsavio.telsavio.init;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

public class FullAdResources {
    /**
     * -1 marks a slot that no setter has written yet.
     */
    public static final int NOT_SET = -1;

    @LayoutRes
    private static int currentTelsavioFullLayoutView = NOT_SET;

    @LayoutRes
    private static int currentAdmobUnifiedFullView = NOT_SET;

    /**
     * Distinct from currentFullBtnDrawableRes: only setBtnDrawableRes and getBtnDrawableRes touch
     * this slot, and setFullResources never writes it.
     */
    @DrawableRes
    private static int currentBtnDrawableRes = NOT_SET;

    @ColorRes
    private static int currentFullStoreTextColorRes = NOT_SET;
    @ColorRes
    private static int currentFullPriceTextColorRes = NOT_SET;
    @ColorRes
    private static int currentFullBodyTextColorRes = NOT_SET;
    @DrawableRes
    private static int currentFullContentBackDrawableRes = NOT_SET;

    @DrawableRes
    private static int currentFullBackDrawableRes = NOT_SET;

    @DrawableRes
    private static int currentFullBtnDrawableRes = NOT_SET;

    @ColorRes
    private static int currentFullBtnTextColorRes = NOT_SET;

    @ColorRes
    private static int currentFullAdverstiserTextColorRes = NOT_SET;

    @ColorRes
    private static int currentFullHeadLineTextColorRes = NOT_SET;

    /**
     * Arguments are plain ints mapped by position, from the back drawable first to the content
     * background drawable last. The resource annotations are lint checks only, so a swapped pair
     * still compiles and shows the wrong resource. Passing NOT_SET for an argument returns that
     * slot to unset.
     */
    public static void setFullResources(@DrawableRes int fullDrawableRes, @DrawableRes int fullBtnDrawableRes, @ColorRes int fullBtnTextColorRes,
                                        @ColorRes int fullAdverstiserTextColorRes, @ColorRes int fullHeadLineTextColorRes, @ColorRes int fullBodyTextColorRes, @ColorRes int fullPriceTextColorRes, @ColorRes int fullStoreTextColorRes, @DrawableRes int fullContentBackDrawableRes) {
        currentFullBackDrawableRes = fullDrawableRes;
        currentFullBtnDrawableRes = fullBtnDrawableRes;
        currentFullBtnTextColorRes = fullBtnTextColorRes;
        currentFullAdverstiserTextColorRes = fullAdverstiserTextColorRes;
        currentFullHeadLineTextColorRes = fullHeadLineTextColorRes;
        currentFullBodyTextColorRes = fullBodyTextColorRes;
        currentFullPriceTextColorRes=fullPriceTextColorRes;
        currentFullStoreTextColorRes=fullStoreTextColorRes;
        currentFullContentBackDrawableRes=fullContentBackDrawableRes;
    }

    /**
     * Writes only the custom layout slot; setFullResources leaves it unchanged, and it stays
     * NOT_SET until this runs.
     */
    public static void setTelsavioFullLayoutView(@LayoutRes int telsavioFullLayoutView) {

        currentTelsavioFullLayoutView = telsavioFullLayoutView;
    }

    public static int getTelsavioFullLayoutView() {
        return currentTelsavioFullLayoutView;
    }

    @DrawableRes
    public static int getFullContentBackDrawableRes() { return currentFullContentBackDrawableRes;}
    @DrawableRes
    public static int getFullBtnDrawableRes() {

        return currentFullBtnDrawableRes;
    }

    @DrawableRes
    public static int getFullBackDrawableRes() {
        return currentFullBackDrawableRes;
    }

    @ColorRes
    public static int getFullBtnTextColorRes() {
        return currentFullBtnTextColorRes;
    }

    @ColorRes
    public static int getFullAdverstiserTextColorRes() {
        return currentFullAdverstiserTextColorRes;
    }

    @ColorRes
    public static int getFullHeadLineTextColorRes() {
        return currentFullHeadLineTextColorRes;
    }

    @ColorRes
    public static int getFullBodyTextColorRes() {
        return currentFullBodyTextColorRes;
    }

    @ColorRes
    public static int getFullPriceTextColorRes(){ return currentFullPriceTextColorRes;}

    @ColorRes
    public static int getFullStoreTextColorRes(){
        return currentFullStoreTextColorRes;
    }
    @LayoutRes
    public static int getAdmobUnifiedFullView() {
        return currentAdmobUnifiedFullView;
    }

    public static void setAdmobUnifiedFullView(int admobUnifiedFullView) {
        currentAdmobUnifiedFullView = admobUnifiedFullView;
    }

    @DrawableRes
    public static int getBtnDrawableRes() {
        return currentBtnDrawableRes;
    }

    public static void setBtnDrawableRes( @DrawableRes int btnDrawableRes) {
        currentBtnDrawableRes = btnDrawableRes;
    }

}
