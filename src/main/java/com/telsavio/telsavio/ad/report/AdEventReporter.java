package com.telsavio.telsavio.ad.report;

import android.content.Context;

/**
 * All five methods fill the same four fields from the same parameters and differ only in the
 * metempirics tag: show, dismiss, click, reward or play.
 */
public class AdEventReporter {

    public static void reportShow(Context ctx, String cacheId, String scenes,
                                  String adType, String unitId) {
        // A new data object is made per call, so nothing is shared between events. Keep the
        // parameter-to-field mapping identical across all five methods.
        rathe.poolside_2 data = new rathe.poolside_2();
        data.ambury = cacheId;
        data.orthograph = scenes;
        data.scotomization = adType;
        data.almevex = unitId;
        data.metempirics = "show";
    }

    public static void reportDismiss(Context ctx, String cacheId, String scenes,
                                     String adType, String unitId) {
        rathe.poolside_2 data = new rathe.poolside_2();
        data.ambury = cacheId;
        data.orthograph = scenes;
        data.scotomization = adType;
        data.almevex = unitId;
        data.metempirics = "dismiss";
    }

    public static void reportClick(Context ctx, String cacheId, String scenes,
                                   String adType, String unitId) {
        rathe.poolside_2 data = new rathe.poolside_2();
        data.ambury = cacheId;
        data.orthograph = scenes;
        data.scotomization = adType;
        data.almevex = unitId;
        data.metempirics = "click";
    }

    public static void reportReward(Context ctx, String cacheId, String scenes,
                                    String adType, String unitId) {
        rathe.poolside_2 data = new rathe.poolside_2();
        data.ambury = cacheId;
        data.orthograph = scenes;
        data.scotomization = adType;
        data.almevex = unitId;
        data.metempirics = "reward";
    }

    public static void reportPlay(Context ctx, String cacheId, String scenes,
                                  String adType, String unitId) {
        rathe.poolside_2 data = new rathe.poolside_2();
        data.ambury = cacheId;
        data.orthograph = scenes;
        data.scotomization = adType;
        data.almevex = unitId;
        data.metempirics = "play";
    }
}
