/*
 * Gson-mapped ad settings: per-format lists of AdItem entries (interstitial, reward, native, full
 * native, reward interstitial, and TimedAdItem for splash), plus timing values and cache-count
 * limits. Field initializers supply the values for keys absent from the JSON, since Gson builds
 * the object through the public no-arg constructor. Three getters correct out-of-range numbers on
 * read and write the corrected value back into the field, so the first read can change stored
 * state; every other getter and setter passes values through unchanged.
 */
package solrero;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdConfig {
    /**
     * Equals 3,600,000 (60*60*1000); it is both the initial value and the replacement used by
     * getAdmobCacheAvailableTime.
     */
    private static final long DEFAULT_ADMOB_CACHE_AVAILABLE_TIME = 60 * 60 * 1000;

    // values below 1 fall back to the default when read
    @SerializedName("admob_cache_available_time")
    private long admobCacheAvailableTime = DEFAULT_ADMOB_CACHE_AVAILABLE_TIME;

    /**
     * Returned as stored; unlike the cache counts, no fallback replaces zero or negative values.
     */
    @SerializedName("ad_show_min_delay_time")
    private int adShowMinDelayTime = 1000;

    /**
     * Each list field starts null and its getter returns the stored list itself, so callers see
     * null when the JSON omits the key.
     */
    @SerializedName("common_interstitial_ad_cloud")
    private ArrayList<AdItem> commonInterstitialAdCloud = null;

    @SerializedName("extra_interstitial_ad_cloud")
    private ArrayList<AdItem> extraInterstitialAdCloud = null;

    @SerializedName("common_reward_ad_cloud")
    private ArrayList<AdItem> commonRewardAdCloud = null;

    @SerializedName("extra_reward_ad_cloud")
    private ArrayList<AdItem> extraRewardAdCloud = null;

    /**
     * Holds TimedAdItem rather than AdItem, so splash entries also carry skip and countdown times.
     */
    @SerializedName("splash_ad_cloud")
    private ArrayList<TimedAdItem> splashAdCloud = null;

    @SerializedName("common_native_ad_cloud")
    private ArrayList<AdItem> commonNativeAdCloud = null;

    @SerializedName("extra_native_ad_cloud")
    private ArrayList<AdItem> extraNativeAdCloud = null;

    @SerializedName("full_native_ad_cloud")
    private ArrayList<AdItem> fullNativeAdCloud = null;

    @SerializedName("show_fb_loading_time")
    private int showFbLoadingTime = 3000;

    /**
     * Starts at 2, but getAdMaxCacheCount replaces a stored 0 with 3, so an explicit 0 from the
     * JSON reads as 3.
     */
    @SerializedName("ad_max_cache_count")
    private int adMaxCacheCount = 2;

    @SerializedName("ad_native_max_cache_count")
    private int adNativeMaxCacheCount = 2;

    /**
     * Has no read-time fallback, unlike the other two counts: a 0 is returned as 0.
     */
    @SerializedName("reward_max_cache_count")
    private int rewardMaxCacheCount = 2;

    @SerializedName("reward_interstitial_ad_cloud")
    private ArrayList<AdItem> rewardInterstitialAdCloud = null;

    public AdConfig() {

    }

    public void setSplashAdCloud(ArrayList<TimedAdItem> splashAdCloud) {
        this.splashAdCloud = splashAdCloud;
    }

    public void setCommonRewardAdCloud(ArrayList<AdItem> videoRewardCloud) {
        this.commonRewardAdCloud = videoRewardCloud;
    }

    public ArrayList<AdItem> getExtraNativeAdCloud() {
        return extraNativeAdCloud;
    }

    /**
     * Example: a JSON value of 0 or -5 fails the check, the field is overwritten with 3,600,000,
     * and later reads find it valid.
     */
    public long getAdmobCacheAvailableTime() {
        if (admobCacheAvailableTime < 1) {
            admobCacheAvailableTime = DEFAULT_ADMOB_CACHE_AVAILABLE_TIME;
        }
        return admobCacheAvailableTime;
    }

    public void setAdMaxCacheCount(int adMaxCacheCount) {
        this.adMaxCacheCount = adMaxCacheCount;
    }

    public void setExtraInterstitialAdCloud(ArrayList<AdItem> extraCloud) {
        this.extraInterstitialAdCloud = extraCloud;
    }

    public ArrayList<AdItem> getExtraInterstitialAdCloud() {
        return extraInterstitialAdCloud;
    }

    public void setAdShowMinDelayTime(int adShowMinDelayTime) {
        this.adShowMinDelayTime = adShowMinDelayTime;
    }

    public void setCommonInterstitialAdCloud(ArrayList<AdItem> commonCloud) {
        this.commonInterstitialAdCloud = commonCloud;
    }

    /**
     * Only an exact 0 is replaced, and with 3 rather than the initial 2; a negative such as -1 is
     * returned unchanged. An absent key gives 2, while an explicit 0 gives 3.
     */
    public int getAdNativeMaxCacheCount() {
        if (adNativeMaxCacheCount == 0) {
            adNativeMaxCacheCount = 3;
        }
        return adNativeMaxCacheCount;
    }

    public ArrayList<AdItem> getExtraRewardAdCloud() {
        return extraRewardAdCloud;
    }

    public ArrayList<TimedAdItem> getSplashAdCloud() {
        return splashAdCloud;
    }

    public int getRewardMaxCacheCount() {
        return rewardMaxCacheCount;
    }

    public void setFullNativeAdCloud(ArrayList<AdItem> fullNativeADCloud) {
        this.fullNativeAdCloud = fullNativeADCloud;
    }

    public int getShowFbLoadingTime() {
        return showFbLoadingTime;
    }

    public ArrayList<AdItem> getFullNativeAdCloud() {
        return fullNativeAdCloud;
    }

    public void setRewardInterstitialAdCloud(ArrayList<AdItem> rewardInterstitialAdCloud) {
        this.rewardInterstitialAdCloud = rewardInterstitialAdCloud;
    }

    public void setShowFbLoadingTime(int showFbLoadingTime) {
        this.showFbLoadingTime = showFbLoadingTime;
    }

    public void setExtraRewardAdCloud(ArrayList<AdItem> specialVideoRewardCloud) {
        this.extraRewardAdCloud = specialVideoRewardCloud;
    }

    public void setAdNativeMaxCacheCount(int adNativeMaxCacheCount) {
        this.adNativeMaxCacheCount = adNativeMaxCacheCount;
    }

    public ArrayList<AdItem> getCommonRewardAdCloud() {
        return commonRewardAdCloud;
    }

    /**
     * Same rule as getAdNativeMaxCacheCount: 0 becomes 3 and is stored, and other values pass
     * through.
     */
    public int getAdMaxCacheCount() {
        if (adMaxCacheCount == 0) {
            adMaxCacheCount = 3;
        }
        return adMaxCacheCount;
    }

    /**
     * Stores any value; a value below 1 is corrected only when the getter next runs.
     */
    public void setAdmobCacheAvailableTime(long admobCacheAvailableTime) {
        this.admobCacheAvailableTime = admobCacheAvailableTime;
    }

    public void setRewardMaxCacheCount(int videoMaxCacheCount) {
        this.rewardMaxCacheCount = videoMaxCacheCount;
    }

    public int getAdShowMinDelayTime() {
        return adShowMinDelayTime;
    }

    public void setExtraNativeAdCloud(ArrayList<AdItem> extraNativeAdCloud) {
        this.extraNativeAdCloud = extraNativeAdCloud;
    }

    public ArrayList<AdItem> getCommonInterstitialAdCloud() {
        return commonInterstitialAdCloud;
    }

    public ArrayList<AdItem> getCommonNativeAdCloud() {
        return commonNativeAdCloud;
    }

    public ArrayList<AdItem> getRewardInterstitialAdCloud() {
        return rewardInterstitialAdCloud;
    }

    /**
     * Writes commonNativeAdCloud, the same field that getCommonNativeAdCloud reads.
     */
    public void setCommonNativeCloud(ArrayList<AdItem> nativeCloud) {
        this.commonNativeAdCloud = nativeCloud;
    }

}
