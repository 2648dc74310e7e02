/*
 * Serves as a static registry of resource IDs for native and full-view ad layouts, with five
 * layout slots and eight styling slots. Every slot starts at NOT_SET, so readers must compare
 * against it before inflating or resolving anything. setNativeResources fills the eight styling
 * slots in one call. Each slot, layouts included, also has its own setter, so a later single-slot
 * call overrides just that value.
 */
package com.telsavio.telsavio.init;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

public class NativeAdResources {
    /**
     * -1 marks a slot that no setter has written yet. It is a separate constant from the NOT_SET
     * fields in FullAdResources and SplashResources, though all three equal -1.
     */
    public static final int NOT_SET = -1;

    /**
     * The five layout slots are written only through their individual setters; setNativeResources
     * never touches them.
     */
    @LayoutRes
    private static int currentAdmobUnifiedNativeView2=NOT_SET;

    @LayoutRes
    private static int currentAdmobWebFullViewVertical=NOT_SET;

    @LayoutRes
    private static int currentAdmobAppFullViewVertical=NOT_SET;

    @LayoutRes
    private static int currentAdmobUnifiedNativeView=NOT_SET;
    @LayoutRes
    private static int currentAdmobAppFullView=NOT_SET;

    @DrawableRes
    private static int currentNativeBackDrawableRes= NOT_SET;

    @DrawableRes
    private static int currentNativeBtnDrawableRes= NOT_SET;

    @ColorRes
    private static int currentNativeBtnTextColorRes = NOT_SET;

    @ColorRes
    private static int currentNativePriceTextColorRes = NOT_SET;

    @ColorRes
    private static int currentNativeBodyTextColorRes = NOT_SET;

    @ColorRes
    private static int currentNativeHeadLineTextColorRes = NOT_SET;

    @ColorRes
    private static int currentNativeStoreTextColorRes = NOT_SET;
    @ColorRes
    private static int currentNativeAdvertiserTextColorRes = NOT_SET;
    /**
     * Arguments are plain ints mapped by position, from the back drawable to the store text color.
     * The annotations are lint checks only, so swapped arguments compile and show the wrong
     * resource. The advertiser parameter is spelled nativeAdverstiserTextColorRes but lands in
     * currentNativeAdvertiserTextColorRes.
     */
    public static  void setNativeResources(@DrawableRes int nativeBackDrawableRes, @DrawableRes int nativeBtnDrawableRes, @ColorRes int nativeBtnTextColorRes,@ColorRes int nativeAdverstiserTextColorRes,
                                           @ColorRes int nativeHeadLineTextColorRes, @ColorRes int nativeBodyTextColorRes,@ColorRes int nativePriceTextColorRes,@ColorRes int nativeStoreTextColorRes){
        currentNativeBackDrawableRes=nativeBackDrawableRes;
        currentNativeBtnDrawableRes=nativeBtnDrawableRes;
        currentNativeBtnTextColorRes=nativeBtnTextColorRes;
        currentNativeAdvertiserTextColorRes=nativeAdverstiserTextColorRes;
        currentNativeHeadLineTextColorRes = nativeHeadLineTextColorRes;
        currentNativeBodyTextColorRes=nativeBodyTextColorRes;
        currentNativePriceTextColorRes=nativePriceTextColorRes;
        currentNativeStoreTextColorRes=nativeStoreTextColorRes;
    }

    /**
     * This setter and the single-slot setters after it take unannotated ints, so lint does not
     * check which resource type is passed.
     */
    public static void setNativeBackDrawableRes(int res) {
        currentNativeBackDrawableRes = res;
    }

    public static void setAdmobWebFullViewVertical(int resId) {
        currentAdmobWebFullViewVertical =resId;
    }

    public static void setAdmobAppFullViewVertical(int resId) {
        currentAdmobAppFullViewVertical=resId;
    }

    public static void setAdmobUnifiedNativeView2(int resId) {
        currentAdmobUnifiedNativeView2 =resId;
    }

    /**
     * The parameter shadows the static field of the same name, so the class qualifier is what
     * makes this an assignment to the field. Without it, the parameter would be assigned to itself
     * and the slot would stay unchanged.
     */
    public static void setNativeBodyTextColorRes(int currentNativeBodyTextColorRes) {
        NativeAdResources.currentNativeBodyTextColorRes = currentNativeBodyTextColorRes;
    }

    public static void setNativePriceTextColorRes(int currentNativePriceTextColorRes) {
        NativeAdResources.currentNativePriceTextColorRes = currentNativePriceTextColorRes;
    }

    public static void setNativeStoreTextColorRes(int currentNativeStoreTextColorRes) {
        NativeAdResources.currentNativeStoreTextColorRes = currentNativeStoreTextColorRes;
    }

    /**
     * Here the parameter is spelled Headline rather than HeadLine, so it does not shadow the field
     * and the qualifier is optional.
     */
    public static void setNativeHeadLineTextColorRes(int currentNativeHeadlineTextColorRes) {
        NativeAdResources.currentNativeHeadLineTextColorRes = currentNativeHeadlineTextColorRes;
    }

    public static void setNativeBtnDrawableRes(int currentNativeBtnDrawableRes) {
        NativeAdResources.currentNativeBtnDrawableRes = currentNativeBtnDrawableRes;
    }

    public static void setAdmobUnifiedNativeView(int resId) {
        currentAdmobUnifiedNativeView = resId;
    }

    public static void setAdmobAppFullView(int resId) {
        currentAdmobAppFullView = resId;
    }

    public static void setNativeBtnTextColorRes(int resId) {

        currentNativeBtnTextColorRes =resId;
    }

    public static void setNativeAdvertiserTextColorRes(int resId) {
        currentNativeAdvertiserTextColorRes = resId;
    }
    @LayoutRes
    public static int getAdmobUnifiedNativeView() {
        return currentAdmobUnifiedNativeView;
    }
    public static int getAdmobWebFullViewVertical() {
        return currentAdmobWebFullViewVertical;
    }
    public static int getAdmobAppFullViewVertical() {
        return currentAdmobAppFullViewVertical;
    }

    @DrawableRes
    public static int getNativeBackDrawableRes() {
        return currentNativeBackDrawableRes;
    }
    @DrawableRes
    public static int getNativeBtnDrawableRes() {
        return currentNativeBtnDrawableRes;
    }
    @ColorRes
    public static int getNativeBtnTextColorRes() {
        return currentNativeBtnTextColorRes;
    }
    @ColorRes
    public static int getNativeAdvertiserTextColorRes() { return currentNativeAdvertiserTextColorRes;}

    @ColorRes
    public static int getNativeHeadLineTextColorRes() {
        return currentNativeHeadLineTextColorRes;
    }

    @ColorRes
    public static int getNativeBodyTextColorRes() {
        return currentNativeBodyTextColorRes;
    }
    @ColorRes
    public static int getNativePriceTextColorRes(){ return currentNativePriceTextColorRes;}
    @ColorRes
    public static int getNativeStoreTextColorRes(){ return currentNativeStoreTextColorRes;}
    @LayoutRes
    public static int getAdmobUnifiedNativeView2() {
        return currentAdmobUnifiedNativeView2;
    }
    public static int getAdmobAppFullView(){
        return currentAdmobAppFullView;
    }

}
