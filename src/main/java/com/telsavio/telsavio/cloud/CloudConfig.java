/*
 * Supplies the ad configuration, choosing between a bundled asset, a server copy saved in
 * CacheManager and a fresh server response. getConfig works out the config lazily and keeps it in
 * memory. refresh fetches a newer config at most once per five-minute window, caches it with a
 * timestamp, swaps the in-memory copy and notifies registered listeners. getConfig reads assets
 * through the context that refresh stores, so refresh needs to run first. Users in their first day
 * get a separate asset config while its common interstitial list is present.
 */
package com.telsavio.telsavio.cloud;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.telsavio.telsavio.AdBuildConfig;
import com.telsavio.telsavio.cache.CacheManager;
import com.telsavio.telsavio.server.AdServer;
import com.telsavio.telsavio.task.ConfigListener;
import com.telsavio.telsavio.task.TaskCallback;
import com.telsavio.telsavio.task.TaskResult;
import com.telsavio.telsavio.util.CountryUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import solrero.AdConfig;
import solrero.AdConfigResponse;

public class CloudConfig {

    /**
     * CONFIG_KEY holds the last server config and UPDATE_TIME_KEY the millisecond time it was
     * saved; refresh's callback writes both together.
     */
    private static final String CONFIG_KEY = "file_key_cloud_app_config";
    private static final String UPDATE_TIME_KEY = "file_key_cloud_app_update_time";
    /**
     * Used in place of both asset files whenever AdBuildConfig.DEBUG is set; it has only a default
     * section and no per-country entries.
     */
    private static final String DEFAULT_CONFIG_JSON = "{\"default_ad_config\":{\"ad_max_cache_count\":3,\"video_max_cache_count\":2,\"ad_native_max_cache_count\":1,\"ad_show_min_delay_time\":10,\"show_fb_loading_time\":1500,\"common_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"extra_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"common_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":400002,\"loadDelaySec\":0,\"name\":\"common_nat_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1}],\"extra_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1044960115\",\"weight\":2}],\"common_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":300001,\"loadDelaySec\":0,\"name\":\"common_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}],\"extra_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":110001,\"loadDelaySec\":0,\"name\":\"extra_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}]}}";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the cut-off used by isFirstDayUser.
     */
    public static final long ONE_DAY_MILLIS = 86400000L;

    private static final int STATE_FIRST_OPEN = 1;//首次打开app

    private static final int STATE_REGULAR = 2;//非首次打开app

    private Context appContext;
    /**
     * Once set, getConfig returns this as-is; only a successful non-debug refresh replaces it.
     */
    private AdConfig config;
    /**
     * First-day config parsed from new_ad_config.json, or from the embedded JSON in debug.
     */
    private AdConfig newConfig;

    private List<ConfigListener<AdConfig>> listeners = null;
    /**
     * Becomes true after the first successful refresh and, together with isUpdateExpired, decides
     * whether refresh may request again.
     */
    private boolean updated = false;
    private static boolean appVersionUpgraded;
    /**
     * True while a request is outstanding, so overlapping refresh calls return early.
     */
    private boolean requesting;
    /**
     * -1 means not yet worked out; isFirstDayUser sets it once and then returns the same answer
     * for the singleton's whole life.
     */
    private int openState = -1;

    /**
     * The JVM initialises this nested class on the first getInstance call, so the singleton is
     * built lazily and exactly once.
     */
    private static class Holder {
        private static final CloudConfig INSTANCE = new CloudConfig();
    }

    private CloudConfig() {

    }

    /**
     * True only when a version code was saved earlier (above 0) and this build is newer. For
     * example, saved 12 and current 13 gives true, while saved 0 (never recorded) gives false.
     */
    public static boolean isAppVersionUpgraded() {
        int cachedAppVersionCode = CacheManager.getInt("sp_key_common_img_cache_app_version_code", 0);
        if (cachedAppVersionCode > 0 && AdBuildConfig.VERSION_CODE > cachedAppVersionCode) {
            appVersionUpgraded = true;
        } else {
            appVersionUpgraded = false;
        }
        return appVersionUpgraded;
    }

    public static CloudConfig getInstance() {
        return Holder.INSTANCE;
    }

    private void notifyListeners(@NonNull TaskResult<AdConfig> task) {
        // Nothing is sent when no listener has been added or the result carries no data.
        if (listeners == null || task.getData() == null) {
            return;
        }

        for (ConfigListener<AdConfig> listener : listeners) {
            listener.onChanged(task.getData());
        }
    }

    @NonNull
    private AdConfig loadLocalConfig(Context context) {
        return parseConfig(context, "ad_config.json");
    }

    @NonNull
    private AdConfig loadNewConfig(Context context) {
        return parseConfig(context, "new_ad_config.json");
    }

    /**
     * Lines are joined with no separator, so line breaks drop out. Any failure to open or read
     * returns "", which parseConfig treats as no config.
     */
    private String readAsset(Context context, String fileName) {
        InputStream inputStream = null;
        BufferedReader input = null;

        try {
            StringBuilder builder = new StringBuilder();
            inputStream = context.getAssets().open(fileName);
            input = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            while ((line = input.readLine()) != null) {
                builder.append(line);
            }

            return builder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    @NonNull
    private AdConfig parseConfig(Context context, String configLocation) {
        String json;

        // In debug the asset name is ignored, so the regular and first-day configs come from the
        // same embedded JSON.
        if (AdBuildConfig.DEBUG) {
            json = DEFAULT_CONFIG_JSON;
        } else {
            json = readAsset(context, configLocation);
        }

        AdConfig config = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                AdConfigResponse cloudConfig = new Gson().fromJson(json, AdConfigResponse.class);
                // The first special entry whose country value contains this code overrides the
                // default section.
                String channel = CountryUtil.getCountryCode(context);
                List<AdConfigResponse.SpecialAdConfig> configs = cloudConfig.getSpecialAdConfigList();

                if (configs != null) {
                    for (AdConfigResponse.SpecialAdConfig c : configs) {
                        if (c.getCountry().contains(channel)) {
                            config = c.getAdConfig();
                            break;
                        }
                    }
                }

                // With no special list or no match, the default section applies.
                if (config == null) {
                    config = cloudConfig.getDefaultAdConfig();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Empty text or a parse error ends here, so callers never get null.
        if (config == null) {
            config = new AdConfig();
        }

        return config;
    }

    public void addListener(@NonNull ConfigListener<AdConfig> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    @NonNull
    public AdConfig getConfig() {
        // First-day users get new_ad_config.json only while its getCommonInterstitialAdCloud() is
        // non-null. Otherwise they fall through to the regular config.
        if (isFirstDayUser()) {
            if (newConfig != null && newConfig.getCommonInterstitialAdCloud() != null) {
                return newConfig;
            } else {
                // While the list is missing, every call reaches this line and parses the asset
                // again.
                newConfig = loadNewConfig(appContext);
                if (newConfig != null && newConfig.getCommonInterstitialAdCloud() != null) {
                    return newConfig;
                }
            }
        }

        // Once set, the regular config is reused without any further asset or cache reads.
        if (config != null) {
            return config;
        }

        // After an app upgrade, or in debug, the bundled asset takes precedence over the server
        // copy cached by the older version; it is not written back to the cache.
        if (isAppVersionUpgraded() || AdBuildConfig.DEBUG) {
            config = loadLocalConfig(appContext);
            return config;
        }

        try {
            // Otherwise the config saved by a previous refresh is used; a read error is logged and
            // treated as absent.
            config = CacheManager.get(CONFIG_KEY, null, AdConfig.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (config == null) {
            config = loadLocalConfig(appContext);
        }

        if (config == null) {
            config = new AdConfig();
        }

        return config;
    }

    /**
     * 判断缓存的更新时间是否超过 5 分钟
     *
     * @return boolean
     */
    private boolean isUpdateExpired() {
        // 如果最后更新时间距离现在超过 5 分钟，则从服务器请求配置
        double fiveMinute = 3.0 * 100000.0;
        long now = System.currentTimeMillis();
        long lastUpdateTime = CacheManager.getLong(UPDATE_TIME_KEY, 0L);

        // 3.0 × 100000.0 = 300,000 ms, which is five minutes. A last update 400,000 ms ago counts
        // as expired, and a missing timestamp reads as 0, so it counts as expired too.
        return (double) now - lastUpdateTime > fiveMinute;
    }

    public void refresh(Context context) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // an Activity; getConfig reads assets through it.
        appContext = context.getApplicationContext();

        // 如果已更新过配置，且当前缓存时间没过期
        if (updated && !this.isUpdateExpired()) {
            return;
        }

        if (requesting) {
            return;
        }

        // Set before the request so that a second refresh during the request returns at the check
        // above.
        requesting = true;

        // The config address follows the setting app.server (the local stand-in in runs and tests).
        AdServer.getInstance().request(context.getApplicationContext(), System.getProperty("ad.cloudconfig.url", System.getProperty("app.server", "https://api.cloudconfig.example") + "/cfg"), new HashMap<>(), AdConfig.class, new TaskCallback<AdConfig>() {
            @Override
            public void onResult(TaskResult<AdConfig> task) {
                // Cleared on every result, success or failure, so a failed request can be retried
                // on the next refresh.
                requesting = false;
                if (task.isSuccess() && task.getData() != null) {
                    // The cache and timestamp are written even in debug, so the five-minute window
                    // applies there as well.
                    CacheManager.put(CONFIG_KEY, task.getData(), true);
                    CacheManager.put(UPDATE_TIME_KEY, System.currentTimeMillis());

                    updated = true;
                    // In debug the in-memory config and listeners are left alone, so the embedded
                    // config stays active.
                    if (AdBuildConfig.DEBUG) {
                        return;
                    }

                    // Only the regular config is replaced; while newConfig is usable, getConfig
                    // still returns it to first-day users.
                    config = task.getData();
                    notifyListeners(task);
                }
            }
        });
    }


    /**
     * 判断是否是首次使用app 或者首次打开app之日起的一天内
     */
    public boolean isFirstDayUser() {
        if ((openState == STATE_FIRST_OPEN) || (openState == STATE_REGULAR)) {
            return openState == STATE_FIRST_OPEN;
        } else {
            boolean isFirst = true;
            // A count of 1 or less keeps the user in the first day. For example, a count of 3 and
            // a first open 90,000,000 ms ago (≥ 86,400,000) gives regular, while a missing date
            // (-1) keeps first day.
            int openAppCount = CacheManager.getInt("sp_key_home_open_app_count", 0);
            if (openAppCount > 1) {
                long firstOpenAppTime = CacheManager.getLong("sp_key_home_first_open_date", -1L);
                if (firstOpenAppTime != -1 && (System.currentTimeMillis() - firstOpenAppTime >= ONE_DAY_MILLIS)) {
                    isFirst = false;
                }
            }

            if (isFirst) {
                openState = STATE_FIRST_OPEN;
            } else {
                openState = STATE_REGULAR;
            }

            return isFirst;
        }
    }

    public void removeListener(ConfigListener<AdConfig> listener) {
        if (listeners == null) {
            return;
        }

        listeners.remove(listener);
    }

    public long getCacheTime() {
        if (config == null) {
            // For a first-day user getConfig may return newConfig, which is then stored here as
            // the regular config.
            config = getConfig();
        }
        if (config != null) {
            return config.getAdmobCacheAvailableTime();
        }
        if (newConfig == null) {
            newConfig = getConfig();
        }
        if (newConfig != null) {
            return newConfig.getAdmobCacheAvailableTime();
        }
        return 3600 * 1000L;
    }
}
