/*
 * Fills rathe.AdEventData records for ad lifecycle events. The five short methods take (ctx,
 * cacheId, scenes, adType, unitId) and set one fixed tag each; the longer overloads that start
 * with source reorder their arguments into that shape and go either through those five or through
 * the private report, which takes the tag as a parameter. Only cacheId, scenes, adType, unitId and
 * the tag reach the record; context, source, durations, weights, adCacheId and error fields are
 * accepted but not copied.
 */
package com.telsavio.telsavio.ad.report;

import android.content.Context;

/**
 * All five methods fill the same four fields from the same parameters and differ only in the
 * event tag: show, dismiss, click, reward or play.
 */
public class AdEventReporter {

    /**
     * Argument order here is (ctx, cacheId, scenes, adType, unitId), unlike the source-first
     * overloads below, which pass unitId third.
     */
    public static void reportShow(Context ctx, String cacheId, String scenes,
                                  String adType, String unitId) {
        rathe.AdEventData data = new rathe.AdEventData();
        data.cacheId = cacheId;
        data.scenes = scenes;
        data.adType = adType;
        data.unitId = unitId;
        data.event = "show";
    }

    public static void reportDismiss(Context ctx, String cacheId, String scenes,
                                     String adType, String unitId) {
        rathe.AdEventData data = new rathe.AdEventData();
        data.cacheId = cacheId;
        data.scenes = scenes;
        data.adType = adType;
        data.unitId = unitId;
        data.event = "dismiss";
    }

    public static void reportClick(Context ctx, String cacheId, String scenes,
                                   String adType, String unitId) {
        rathe.AdEventData data = new rathe.AdEventData();
        data.cacheId = cacheId;
        data.scenes = scenes;
        data.adType = adType;
        data.unitId = unitId;
        data.event = "click";
    }

    public static void reportReward(Context ctx, String cacheId, String scenes,
                                    String adType, String unitId) {
        rathe.AdEventData data = new rathe.AdEventData();
        data.cacheId = cacheId;
        data.scenes = scenes;
        data.adType = adType;
        data.unitId = unitId;
        data.event = "reward";
    }

    public static void reportPlay(Context ctx, String cacheId, String scenes,
                                  String adType, String unitId) {
        rathe.AdEventData data = new rathe.AdEventData();
        data.cacheId = cacheId;
        data.scenes = scenes;
        data.adType = adType;
        data.unitId = unitId;
        data.event = "play";
    }

    // Platform-side events: source and platform type are kept with the ad type, durations and
    // error details are not part of the event data.
    public static void reportLoadStart(String source, Context ctx, String unitId, String adType, String cacheId, String scenes) {
        report(cacheId, scenes, adType, unitId, "load_start");
    }

    public static void reportLoadSuccess(String source, Context ctx, String unitId, String adType, long duration, String cacheId, String scenes) {
        report(cacheId, scenes, adType, unitId, "load_success");
    }

    /**
     * Two failure tags exist, load_failed here and load_known_error below, and the caller picks
     * one by the method it calls.
     */
    public static void reportLoadFailed(String source, Context ctx, String unitId, String adType, long duration, String cacheId, String scenes, String errorMsg, int errorCode) {
        report(cacheId, scenes, adType, unitId, "load_failed");
    }

    public static void reportKnownLoadError(String source, Context ctx, String unitId, String adType, long duration, String cacheId, String scenes, String errorMsg, int errorCode) {
        report(cacheId, scenes, adType, unitId, "load_known_error");
    }

    /**
     * Of the two cache ids only cacheId is kept; adCacheId and weight are dropped here.
     */
    public static void reportShow(String source, Context ctx, String unitId, String adType, String cacheId, String adCacheId, String weight, String scenes) {
        reportShow(ctx, cacheId, scenes, adType, unitId);
    }

    /**
     * A close is recorded under the dismiss tag, the same one reportDismiss sets.
     */
    public static void reportClose(String source, Context ctx, String unitId, String adType, String cacheId, String adCacheId, String weight, String scenes) {
        reportDismiss(ctx, cacheId, scenes, adType, unitId);
    }

    /**
     * Forwards to the short reportClick, so both paths produce the click tag.
     */
    public static void reportClick(String source, Context ctx, String unitId, String adType, String cacheId, String weight, String scenes) {
        reportClick(ctx, cacheId, scenes, adType, unitId);
    }

    /**
     * Impression has its own tag, separate from the show tag reportShow sets.
     */
    public static void reportImpression(String source, Context ctx, String unitId, String adType, String cacheId, String weight, String scenes) {
        report(cacheId, scenes, adType, unitId, "impression");
    }

    /**
     * errorCode and errorMsg stay out of the record; only the show_failed tag marks the failure.
     */
    public static void reportShowFailed(String source, Context ctx, String unitId, String adType, String cacheId, String weight, String scenes, int errorCode, String errorMsg) {
        report(cacheId, scenes, adType, unitId, "show_failed");
    }

    /**
     * Same four assignments as the short methods, with the tag passed in; each call builds a new
     * record.
     */
    private static void report(String cacheId, String scenes, String adType, String unitId, String event) {
        rathe.AdEventData data = new rathe.AdEventData();
        data.cacheId = cacheId;
        data.scenes = scenes;
        data.adType = adType;
        data.unitId = unitId;
        data.event = event;
    }
}
