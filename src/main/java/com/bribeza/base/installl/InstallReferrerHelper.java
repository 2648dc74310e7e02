/*
 * Collects install attribution from two asynchronous sources, the Google Play install referrer and
 * AppsFlyer conversion data, picks one result, caches it and reports it once. init starts both
 * clients, and each callback stores its parsed InstallInfoBean in shared static fields and records
 * that it has run in installState or conversionState. Whichever callback finishes second (or the
 * AppsFlyer organic and failure paths directly) calls applyInstallInfo, which chooses by priority,
 * persists through CacheManager, reports and notifies the listener. The check* and get* methods
 * later answer source questions from the cached result, falling back to the stored Play
 * utm_source.
 */
package com.bribeza.base.installl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.bribeza.base.app.BaseConfig;
import com.bribeza.base.auth.SourceRules;
import com.bribeza.base.cache.CacheKeys;
import com.bribeza.base.cache.CacheManager;
import com.bribeza.base.installl.bean.ForTelsavioInstallInfoBean;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.installl.bean.InstallParamsRequest;
import com.bribeza.base.installl.conversion.DefaultConversionParser;
import com.bribeza.base.installl.conversion.FacebookConversionParser;
import com.bribeza.base.installl.conversion.GoogleConversionParser;
import com.bribeza.base.report.AnalyticsReporter;
import com.bribeza.base.report.InstallReport;

import java.util.HashMap;
import java.util.Map;

/**
 * Install ref info
 */
public class InstallReferrerHelper {

    /**
     * Progress flags shared by the two callbacks; in practice STATE_FAILED marks that a callback
     * has run without applying, not only an error.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_DONE = 1;
    private static final int STATE_FAILED = 2;
    /**
     * Set to STATE_FAILED as soon as any AppsFlyer callback runs; the Play referrer callback reads
     * it to decide whether it should apply the result itself.
     */
    private static int conversionState = STATE_NONE;
    /**
     * Left at STATE_FAILED when the Play callback has run but deferred, which lets a later
     * non-organic AppsFlyer callback apply.
     */
    private static int installState = STATE_NONE;

    /**
     * debug use
     */
    public static boolean useCachedReferrer = false;
    public static String debugReferrerUrl = "";
    public static String debugConversionData = "";

    public static final String TAG = "InstallReferrer";

    /**
     * Guards init against running twice; applyInstallInfo also sets it.
     */
    private static boolean initialized;
    /**
     * Result parsed from the Play referrer, or built by the AppsFlyer organic and failure paths
     * when the Play callback has not produced one.
     */
    private static InstallInfoBean referrerInfo;
    /**
     * Only set for non-organic AppsFlyer data; reset to null for any other status.
     */
    private static InstallInfoBean afInfo;
    /**
     * In-memory copy of the persisted Play utm_source, filled lazily by getGpUtmSource.
     */
    private static String gpUtmSource;
    /**
     * In-memory copy of the persisted chosen result; getCachedInstallInfo reloads it while its
     * utm_source is empty.
     */
    private static InstallInfoBean cachedInstallInfo;
    /**
     * Raw Play referrer with info_source appended, copied onto every result bean so both paths
     * carry it.
     */
    private static String gpReferrerUrl = "";
    private static InstallInfoListener installListener;

    /**
     * Fallback utm_source values returned by guessSource when the referrer has no utm_source or
     * pid.
     */
    private static String googleAdsSource = "Google Ads ACI";
    private static String facebookSource = "Facebook";
    private static String tiktokSource = "TikTok";
    private static String afNullSource = "Af value null";

    /**
     * Key/value pairs from parseReferrerUrl, read by getParam and guessSource; it is never
     * cleared, so entries from an earlier parse remain.
     */
    private static final Map<String, String> referrerParams = new HashMap<>();

    /**
     * Copies every attribution field of the chosen bean into an InstallParamsRequest; skipped for
     * a null bean or once the persisted success flag is set.
     */
    private static void sendInstallParams(@NonNull Context context, InstallInfoBean installInfo,
                                          InstallInfoListener listener) {
        if (installInfo == null) {
            return;
        }
        if (!CacheManager.getBoolean(CacheKeys.reportInstallCallSuccessfulKey, false)) {
            InstallParamsRequest request = new InstallParamsRequest();
            request.mGpReferrer = installInfo.getGpReferrerUrl();
            request.mInfoSource = installInfo.getInfoSource();
            request.mCpiCost = installInfo.getCpiCost();
            request.mAdjustReferrer = installInfo.getAdjustReferrer();
            request.mAfReferrer = installInfo.getAfReferrer();
            request.setCnl(installInfo.getCnl());
            request.setPCnl(installInfo.getPCnl());

            request.setUtmSource(installInfo.getUtmSource());
            request.setUtmCampaign(installInfo.getUtmCampaign());
            request.setUtmCampaignName(installInfo.getUtmCampaignName());
            request.setUtmMedium(installInfo.getUtmMedium());
            request.setUtmMediumName(installInfo.getUtmMediumName());
            request.setUtmContent(installInfo.getUtmContent());
            request.setUtmCountry(installInfo.getUtmCountry());
            request.setUtmCreativeId(installInfo.getUtmCreativeId());
            request.setUtmCreativeName(installInfo.getUtmCreativeName());
            // The adjust Facebook referrer field is sent as the request's Facebook install
            // referrer.
            request.setFbInstallReferrer(installInfo.getAdjustFbReferrer());

            InstallReport.requestInstall(request, listener);
        }
    }

    /**
     * Keeps the value in memory and under the key that getGpUtmSource reads back after a restart.
     */
    public static void saveGpUtmSource(String utmSource) {
        gpUtmSource = utmSource;
        CacheManager.put("file_key_install_gp_referrer_utm_source", utmSource);
    }

    /**
     * Connects to the Play referrer service and initializes AppsFlyer, then replays any cached
     * result that has not yet been reported successfully. The listener must already be set through
     * setInstallListener to receive these callbacks.
     */
    @WorkerThread
    public static void init(Application context, Boolean debug) {
        if (initialized) {
            return;
        }
        initialized = true;
        try {
            final InstallReferrerClient referrerClient =
                InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            ReferrerDetails response = null;
                            try {
                                // Get install referrer info.
                                response = referrerClient.getInstallReferrer();
                            } catch (Throwable e) {
                                // A failed read leaves response null, so parsing below yields an
                                // empty bean rather than skipping the apply logic.
                                installState = STATE_FAILED;
                                e.printStackTrace();
                            }

                            // Stays empty when no response was read, and parseReferrerUrl then
                            // returns a bean with no fields set.
                            String referrerUrl = "";

                            if (response != null) {
                                // Rebuild referrer url for subsequent parsing.
                                referrerUrl = response.getInstallReferrer() + "&info_source=gp";
                                if (useCachedReferrer) {
                                    // DEBUG USE.
                                    referrerUrl = debugReferrerUrl;
                                }
                                gpReferrerUrl = referrerUrl;

                            }
                            referrerInfo = parseReferrerUrl(referrerUrl);
                            referrerInfo.setGpReferrerUrl(gpReferrerUrl);
                            referrerInfo.setInfoSource("gp");
                            // Only a non-empty utm_source is persisted and announced, so the
                            // listener's onUtmSourceReady never sees a blank source.
                            if (!TextUtils.isEmpty(referrerInfo.getUtmSource())) {
                                saveGpUtmSource(referrerInfo.getUtmSource());
                                if (installListener != null) {
                                    installListener.onUtmSourceReady();
                                }
                            }
                            installState = STATE_FAILED;
                            // Apply now only for a telsavio referrer, or when the AppsFlyer callback
                            // has already run. Otherwise the AppsFlyer callback applies later,
                            // because installState stays STATE_FAILED.
                            if (isTelsavioReferrer(referrerUrl) || conversionState == STATE_FAILED) {
                                installState = STATE_DONE;
                                applyInstallInfo(context, installListener);
                            } else {
                                installState = STATE_FAILED;
                            }
                            break;
                        // Unsupported or unavailable service marks the Play side as run, so a
                        // later non-organic AppsFlyer result applies on its own.
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            installState = STATE_FAILED;
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            installState = STATE_FAILED;
                            break;
                        default:
                            break;
                    }
                    // Closes the connection after every response code, since the referrer is read
                    // at most once here.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // A dropped connection is treated like a finished Play callback for the
                    // AppsFlyer branch check.
                    installState = STATE_FAILED;
                }
            });
            AppsFlyerLib instance = AppsFlyerLib.getInstance();
            // Boolean.TRUE.equals treats a null debug argument as false.
            instance.setDebugLog(Boolean.TRUE.equals(debug));
            instance.init(BaseConfig.INSTANCE.getAppsflyerKey(),
                new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> map) {
                        // Marked first so a Play callback arriving later sees that AppsFlyer has
                        // already answered.
                        conversionState = STATE_FAILED;
                        if (map == null) {
                            // With no data, whatever the Play callback produced so far is applied.
                            applyInstallInfo(context, installListener);
                            return;
                        }
                        if (useCachedReferrer) {
                            // DEBUG USE.
                            map.clear();
                            // Debug data is read as "key=value" entries separated by ", ", e.g.
                            // "af_status=Non-organic, media_source=x" gives two map entries.
                            for (String attr : debugConversionData.split(", ")) {
                                String[] pair = attr.split("=");
                                map.put(pair[0], pair[1]);
                            }
                        }
                        String afStatus = "";
                        if (map.get("af_status") != null) {
                            afStatus = (String) map.get("af_status");
                        }
                        // Only the exact status "Non-organic" is parsed as a campaign; a missing
                        // or any other status goes to the organic branch.
                        if (afStatus.equals("Non-organic")) {
                            // Parser is chosen in a fixed order: Facebook-shaped data first, then
                            // Google, then the default parser.
                            boolean isFbConversionData = FacebookConversionParser.matches(map);
                            if (isFbConversionData) {
                                afInfo =
                                    FacebookConversionParser.parse(map);
                            } else if (GoogleConversionParser.matches(map)) {
                                afInfo =
                                    GoogleConversionParser
                                        .parse(map);
                            } else {
                                afInfo = DefaultConversionParser.parse(map);
                            }
                            afInfo.setGpReferrerUrl(gpReferrerUrl);
                            // Applies now only if the Play callback already ran and deferred; if
                            // it has not run yet, it will apply later and pick afInfo by priority.
                            if (installState == STATE_FAILED) {
                                conversionState = STATE_DONE;
                                applyInstallInfo(context, installListener);
                            }
                        } else {
                            afInfo = null;
                            // Flattens the conversion map into "k1=v1&k2=v2&" with a trailing "&";
                            // entry order follows the map's iteration order.
                            StringBuilder afReferrer = new StringBuilder();
                            for (Map.Entry<String, Object> entry : map.entrySet()) {
                                afReferrer.append(entry.getKey())
                                    .append("=").append(entry.getValue()).append("&");
                            }
                            String referrerUrl = afReferrer.toString();
                            if (referrerInfo == null) {
                                referrerInfo = new InstallInfoBean();
                            }
                            // When Play gave no utm_source, the AppsFlyer status itself becomes
                            // the source, e.g. "Organic".
                            if (TextUtils.isEmpty(referrerInfo.getUtmSource())) {
                                String utmSource = (String) map.get("af_status");
                                referrerInfo.setUtmSource(utmSource);
                            }
                            String infoSource = referrerInfo.getInfoSource();
                            // Marks that AppsFlyer contributed, e.g. "gp" becomes "gp_af".
                            infoSource = infoSource + "_af";
                            referrerInfo.setInfoSource(infoSource);
                            referrerInfo.setAfReferrer(referrerUrl);
                            referrerInfo.setGpReferrerUrl(gpReferrerUrl);
                            // The organic path applies immediately, without checking installState.
                            applyInstallInfo(context, installListener);
                        }
                    }

                    @Override
                    public void onConversionDataFail(String s) {
                        // Failure and app-open callbacks only mark AppsFlyer as done, leaving the
                        // Play callback to apply the result.
                        conversionState = STATE_FAILED;
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {
                        conversionState = STATE_FAILED;
                    }

                    @Override
                    public void onAttributionFailure(String s) {
                        // Records the failure message as the AppsFlyer referrer on the Play-based
                        // bean, creating one if needed, and applies it at once.
                        conversionState = STATE_FAILED;
                        String error = "error onAttributionFailure : " + s;
                        if (referrerInfo == null) {
                            referrerInfo = new InstallInfoBean();
                        }
                        referrerInfo.setInfoSource(referrerInfo.getInfoSource() + "_af");
                        referrerInfo.setAfReferrer("onAttributionFailure=" + s);
                        referrerInfo.setGpReferrerUrl(gpReferrerUrl);
                        applyInstallInfo(context, installListener);
                    }
                }, context);
            AppsFlyerLib.getInstance().start(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Until the persisted success flag is set, a previously cached result is re-reported and
        // re-announced on each start.
        if (!CacheManager.getBoolean(CacheKeys.reportInstallCallSuccessfulKey, false)) {
            InstallInfoBean cachedInstallInfo = readCachedInstallInfo();
            if (cachedInstallInfo != null) {
                initialized = true;
                cacheTelsavioInfo(readCachedInstallInfo());
                reportAndSend(context, cachedInstallInfo, installListener);
                if (installListener != null) {
                    installListener.onInstallInfo(checkPrimarySource(),
                        cachedInstallInfo);
                }
            }
        } else {
            initialized = true;
            cacheTelsavioInfo(readCachedInstallInfo());
        }
    }

    /**
     * Prefers the cached result's utm_source; if it is missing or empty, falls back to the Play
     * utm_source from memory or storage.
     */
    public static boolean checkPrimarySource() {
        if (getCachedInstallInfo() != null && !TextUtils
            .isEmpty(getCachedInstallInfo().getUtmSource())) {
            return SourceRules.INSTANCE
                .isPrimarySource(getCachedInstallInfo().getUtmSource());
        } else {
            if (TextUtils.isEmpty(gpUtmSource)) {
                gpUtmSource = getGpUtmSource();
            }
            return SourceRules.INSTANCE.isPrimarySource(gpUtmSource);
        }
    }

    /**
     * Reloads from storage while the in-memory copy is null or has no utm_source, so a result
     * persisted after first access is picked up.
     */
    public static InstallInfoBean getCachedInstallInfo() {
        if (cachedInstallInfo == null || TextUtils.isEmpty(cachedInstallInfo.getUtmSource())) {
            cachedInstallInfo = readCachedInstallInfo();
        }
        return cachedInstallInfo;
    }

    /**
     * Returns "" for an empty key, a missing key or an empty value, so callers never receive null.
     */
    @NonNull
    private static String getParam(String key) {
        Map<String, String> map = referrerParams;
        if (map == null) {
            return "";
        }
        String value = "";
        if (TextUtils.isEmpty(key)) {
            return value;
        }

        if (map.containsKey(key)) {
            value = map.get(key);
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Chooses one result, persists it only if nothing with an infoSource is stored yet, then
     * stores the telsavio copy, reports it and notifies the listener. It returns early once the
     * persisted success flag is set.
     */
    private static void applyInstallInfo(Context context, InstallInfoListener listener) {
        initialized = true;
        if (CacheManager.getBoolean(CacheKeys.reportInstallCallSuccessfulKey, false)) {
            return;
        }
        InstallInfoBean info;
        // Priority is a GP referrer containing "telsavio", then non-organic AppsFlyer data, then the
        // plain GP referrer.
        if (referrerInfo != null && isTelsavioReferrer(referrerInfo.getReferrerUrl())) {
            info = referrerInfo;
        } else if (afInfo != null) {
            info = afInfo;
        } else {
            info = referrerInfo;
        }

        // Neither source produced a bean yet, so there is nothing to store or report.
        if (info == null) {
            return;
        } else if (readCachedInstallInfo() == null || TextUtils.isEmpty(
            readCachedInstallInfo().getInfoSource())) {
            cacheInstallInfo(info);
        }
        cacheTelsavioInfo(info);
        reportAndSend(context, info, listener);

        if (listener != null) {
            listener.onInstallInfo(checkPrimarySource(), info);
        }
    }

    /**
     * Depends on referrerParams being filled by parseReferrerUrl beforehand. Checks run in order,
     * e.g. "gclid=Cj0&info_source=gp" returns googleAdsSource before any substring test; a
     * referrer containing "google-play" gives "", and anything unmatched gives afNullSource.
     */
    private static String guessSource(String referrer) {
        if (referrerParams.isEmpty()) {
            return "";
        }
        if (referrerParams.containsKey("gclid")) {
            return googleAdsSource;
        }
        if (referrerParams.containsKey("af_tranid") || referrerParams.containsKey("not%20set")) {
            return afNullSource;
        }
        if (referrer.contains("facebook")) {
            return facebookSource;
        }
        if (referrer.contains("bytedance")) {
            return tiktokSource;
        }
        if (referrer.contains("google-play")) {
            return "";
        }
        return afNullSource;
    }

    public static void setInstallListener(InstallInfoListener listener) {
        installListener = listener;
    }

    /**
     * Logs UTM analytics and reports the bean, unless the persisted flag for an earlier report is
     * already set.
     */
    public static void reportInstallInfo(@NonNull Context context, @NonNull InstallInfoBean info) {
        if (!CacheManager.getBoolean(CacheKeys.hasReportInstallInfoKey, false)) {
            AnalyticsReporter.logUtmParams(context, info);
            InstallReport.reportInstallInfo(context, info);
        }
    }

    /**
     * Serves the in-memory value when non-empty, otherwise loads it from storage with "" as the
     * default.
     */
    public static String getGpUtmSource() {
        if (!TextUtils.isEmpty(gpUtmSource)) {
            return gpUtmSource;
        }
        gpUtmSource = CacheManager.getString("file_key_install_gp_referrer_utm_source", "");
        return gpUtmSource;
    }

    /**
     * Query keys looked up in referrerParams by parseReferrerUrl.
     */
    private static class ParamKeys {

        public static final String KEY_UTM_SOURCE = "utm_source";
        public static final String KEY_UTM_CAMPAIGN = "utm_campaign";
        public static final String KEY_UTM_MEDIUM = "utm_medium";
        public static final String KEY_UTM_CONTENT = "utm_content";
        public static final String KEY_GAID = "gaid";
        public static final String KEY_INFO_SOURCE = "info_source";
        public static final String KEY_CPI_COST = "cpi_cost";
        public static final String KEY_PID = "pid";
        public static final String KEY_CNL = "cnl";
    }

    /**
     * Updates the in-memory copy and the stored copy read by readCachedInstallInfo.
     */
    public static void cacheInstallInfo(InstallInfoBean info) {
        cachedInstallInfo = info;
        CacheManager.put("file_key_install_info", info, true);
    }

    /**
     * Only the "telsavio" substring returns true. The adjust and kochava branches give the same false
     * as the default, e.g. "utm_source=telsavio_a" is true.
     */
    private static boolean isTelsavioReferrer(String referrerUrl) {
        // A null or empty referrer is never treated as telsavio.
        if (TextUtils.isEmpty(referrerUrl)) {
            return false;
        } else {
            if (referrerUrl.contains("telsavio")) {
                return true;
            } else if (referrerUrl.contains("adjust")) {
                return false;
            } else if (referrerUrl.contains("kochava")) {
                return false;
            }
        }
        return false;
    }

    /**
     * Copies only the UTM fields into a separate bean and stores it as a Gson JSON string under
     * its own key; a null bean stores nothing.
     */
    public static void cacheTelsavioInfo(InstallInfoBean info) {
        if (info == null) {
            return;
        }
        ForTelsavioInstallInfoBean bean = new ForTelsavioInstallInfoBean();
        bean.setUtmSource(info.getUtmSource());
        bean.setUtmCampaign(info.getUtmCampaign());
        bean.setmUtmCampaignNamem(info.getUtmCampaignName());
        bean.setUtmContent(info.getUtmContent());
        bean.setUtmMedium(info.getUtmMedium());
        bean.setmUtmMediumName(info.getUtmMediumName());
        bean.setUtmCountry(info.getUtmCountry());
        bean.setUtmCreativeId(info.getUtmCreativeId());
        bean.setmUtmCreativeName(info.getUtmCreativeName());
        bean.setmUtmMediumSource(info.getUtmMediaSource());
        String s = new Gson().toJson(bean);
        CacheManager
            .put("file_key_install_info_for_telsavio", s, true);
    }

    /**
     * Returns null when nothing has been stored under the key.
     */
    public static InstallInfoBean readCachedInstallInfo() {
        return CacheManager.get("file_key_install_info", null, InstallInfoBean.class);
    }

    /**
     * Both steps carry their own persisted-flag checks, so calling this again after a successful
     * report adds no new requests.
     */
    private static void reportAndSend(@NonNull Context context, InstallInfoBean info,
                                      InstallInfoListener listener) {
        if (info == null) {
            return;
        }
        reportInstallInfo(context, info);
        sendInstallParams(context, info, listener);
    }

    /**
     * Same fallback as checkPrimarySource, applied to the secondary-source rule.
     */
    public static boolean checkSecondarySource() {
        if (getCachedInstallInfo() != null && !TextUtils
            .isEmpty(getCachedInstallInfo().getUtmSource())) {
            return SourceRules.INSTANCE
                .isSecondarySource(getCachedInstallInfo().getUtmSource());
        } else {
            if (TextUtils.isEmpty(gpUtmSource)) {
                gpUtmSource = getGpUtmSource();
            }
            return SourceRules.INSTANCE.isSecondarySource(gpUtmSource);
        }
    }

    /**
     * Splits the query on "&" and "=", skipping pairs that do not split into exactly two non-empty
     * parts, e.g. "a=b=c" or "flag"; values are stored as they appear, without decoding, and a
     * repeated key keeps its last value.
     */
    private static InstallInfoBean parseReferrerUrl(String referrer) {
        InstallInfoBean resultBean = new InstallInfoBean();
        if (TextUtils.isEmpty(referrer)) {
            return resultBean;
        }
        String log = "install referrer" + referrer;
        if (TextUtils.isEmpty(referrer)) {
            return resultBean;
        }

        String[] params = referrer.split("&");
        for (String item : params) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            String[] keyValue = item.split("=");
            if (keyValue.length != 2) {
                continue;
            }
            String key = keyValue[0];
            String value = keyValue[1];

            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            referrerParams.put(key, value);
        }

        String cnl = getParam(ParamKeys.KEY_CNL);
        resultBean.setCnl(cnl);

        // utm_source falls back to pid, then to guessSource, so a referrer with only "pid=abc"
        // yields "abc".
        String utmSource = getParam(ParamKeys.KEY_UTM_SOURCE);
        if (TextUtils.isEmpty(utmSource)) {
            utmSource = getParam(ParamKeys.KEY_PID);
        }
        if (TextUtils.isEmpty(utmSource)) {
            utmSource = guessSource(referrer);
        }
        resultBean.setUtmSource(utmSource);

        String campaign = getParam(ParamKeys.KEY_UTM_CAMPAIGN);
        resultBean.setUtmCampaign(campaign);

        String medium = getParam(ParamKeys.KEY_UTM_MEDIUM);
        resultBean.setUtmMedium(medium);

        String content = getParam(ParamKeys.KEY_UTM_CONTENT);
        resultBean.setUtmContent(content);
        String infoSource = getParam(ParamKeys.KEY_INFO_SOURCE);
        resultBean.setInfoSource(infoSource);

        String cost = getParam(ParamKeys.KEY_CPI_COST);
        resultBean.setCpiCost(cost);

        resultBean.setReferrerUrl(referrer);

        return resultBean;
    }

}
