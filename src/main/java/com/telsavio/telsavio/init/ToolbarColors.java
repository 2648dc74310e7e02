/*
 * Holds three toolbar and status-bar resource IDs in static slots. Unlike the other registries,
 * they start at real color resources from the app's R class rather than NOT_SET, and
 * setToolbarColors replaces all three together.
 */
package com.telsavio.telsavio.init;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.syrovio.generator.ai.moe.R;

public class ToolbarColors {
    @ColorRes
    private static int currentStatusBarColor= R.color.text_gray;
    /**
     * Annotated as a drawable slot but seeded with a color resource, so getToolBarColor may return
     * either kind of ID.
     */
    @DrawableRes
    private static int currentToolBarColor= R.color.white;
    @ColorRes
    private static int currentToolBarTextColor= R.color.black;

    public static void setToolbarColors(@ColorRes int statusBarColor, @DrawableRes int toolBarColor, @ColorRes int toolBarTextColor){
        currentStatusBarColor=statusBarColor;
        currentToolBarColor=toolBarColor;
        currentToolBarTextColor=toolBarTextColor;
    }
    @DrawableRes
    public static int getToolBarColor(){
        return currentToolBarColor;
    }
    @ColorRes
    public static int getStatusBarColor(){
        return currentStatusBarColor;
    }
    @ColorRes
    public static int getToolBarTextColor(){
        return currentToolBarTextColor;
    }
}
