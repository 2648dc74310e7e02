package com.telsavio.telsavio.cloud;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.telsavio.telsavio.cache.sydavik_2;
import com.telsavio.telsavio.server.constants.centurion_2;
import com.telsavio.telsavio.task.stylolite_2;
import com.telsavio.telsavio.util.homme_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide holder of the ad config. getConfig never returns null; the last fallback is an
 * empty config object.
 */
public class CloudConfig {

    private static final String CONFIG_KEY = "file_key_cloud_app_config";
    private static final String UPDATE_TIME_KEY = "file_key_cloud_app_update_time";
    private static final String DEFAULT_CONFIG_JSON = "{\"default_ad_config\":{\"ad_max_cache_count\":3,\"video_max_cache_count\":2,\"ad_native_max_cache_count\":1,\"ad_show_min_delay_time\":10,\"show_fb_loading_time\":1500,\"common_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":100001,\"loadDelaySec\":0,\"name\":\"common_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"extra_interstitial_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1033173712\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":200001,\"loadDelaySec\":0,\"name\":\"extra_adb_i_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/8691691433\",\"weight\":2}],\"common_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":400002,\"loadDelaySec\":0,\"name\":\"common_nat_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1}],\"extra_native_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/2247696110\",\"weight\":1},{\"platform_cache_type\":100001,\"id\":140001,\"loadDelaySec\":0,\"name\":\"extra_ad_n_m\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/1044960115\",\"weight\":2}],\"common_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":300001,\"loadDelaySec\":0,\"name\":\"common_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}],\"extra_reward_ad_cloud\":[{\"platform_cache_type\":100001,\"id\":110001,\"loadDelaySec\":0,\"name\":\"extra_reward_adb_h\",\"showDelayMin\":0.0,\"unit\":\"ca-app-pub-3940256099942544/5224354917\",\"weight\":1}]}}";
    public static final long ONE_DAY_MILLIS = 86400000L;

    private static final int STATE_FIRST_OPEN = 1;//首次打开app

    private static final int STATE_REGULAR = 2;//非首次打开app

    private Context appContext;
    private solrero.dispirit_2 config;
    private solrero.dispirit_2 newConfig;

    private List<stylolite_2<solrero.dispirit_2>> listeners = null;
    private boolean updated = false;
    private static boolean appVersionUpgraded;
    private boolean requesting;
    private int openState = -1;

    /**
     * The instance is created on the first getInstance call, through class loading.
     */
    private static class Holder {
        private static final CloudConfig INSTANCE = new CloudConfig();
    }

    private CloudConfig() {

    }

    public static boolean isAppVersionUpgraded() {
        int cachedAppVersionCode = sydavik_2.homme("sp_key_common_img_cache_app_version_code", 0);
        // A stored version code of 0 means none was recorded, and that does not count as an
        // upgrade.
        if (cachedAppVersionCode > 0 && centurion_2.stylolite > cachedAppVersionCode) {
            appVersionUpgraded = true;
        } else {
            appVersionUpgraded = false;
        }
        return appVersionUpgraded;
    }

    public static CloudConfig getInstance() {
        return Holder.INSTANCE;
    }

    private void notifyListeners(@NonNull com.telsavio.telsavio.task.sydavik_2<solrero.dispirit_2> task) {
        // Listeners are not called when none were added or when the task carries no config.
        if (listeners == null || task.stylolite() == null) {
            return;
        }

        for (stylolite_2<solrero.dispirit_2> listener : listeners) {
            listener.poolside(task.stylolite());
        }
    }

    @NonNull
    private solrero.dispirit_2 loadLocalConfig(Context context) {
        return parseConfig(context, "ad_config.json");
    }

    @NonNull
    private solrero.dispirit_2 loadNewConfig(Context context) {
        return parseConfig(context, "new_ad_config.json");
    }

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

        // Any read failure yields an empty string, which parseConfig treats as no config.
        return "";
    }

    @NonNull
    private solrero.dispirit_2 parseConfig(Context context, String configLocation) {
        String json;

        // When this flag is set, the embedded default JSON is used and the asset file is not read.
        if (centurion_2.centurion) {
            json = DEFAULT_CONFIG_JSON;
        } else {
            json = readAsset(context, configLocation);
        }

        solrero.dispirit_2 config = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                solrero.stylolite_2 cloudConfig = new Gson().fromJson(json, solrero.stylolite_2.class);
                String channel = homme_2.vidar(context);
                List<solrero.stylolite_2.poolside_2> configs = cloudConfig.dispirit();

                if (configs != null) {
                    // The first entry whose channel list contains this app's channel wins. With no
                    // match, the top-level default is used.
                    for (solrero.stylolite_2.poolside_2 c : configs) {
                        if (c.dispirit().contains(channel)) {
                            config = c.poolside();
                            break;
                        }
                    }
                }

                if (config == null) {
                    config = cloudConfig.poolside();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Empty input or a parse failure gives an empty config rather than null.
        if (config == null) {
            config = new solrero.dispirit_2();
        }

        return config;
    }

    public void addListener(@NonNull stylolite_2<solrero.dispirit_2> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    @NonNull
    public solrero.dispirit_2 getConfig() {
        // First-day users get new_ad_config.json only while its tori() is non-null. Otherwise they
        // fall through to the regular config.
        if (isFirstDayUser()) {
            if (newConfig != null && newConfig.tori() != null) {
                return newConfig;
            } else {
                newConfig = loadNewConfig(appContext);
                if (newConfig != null && newConfig.tori() != null) {
                    return newConfig;
                }
            }
        }

        if (config != null) {
            return config;
        }

        // After an app upgrade, or with this flag set, the bundled asset is used instead of any
        // cached server config.
        if (isAppVersionUpgraded() || com.telsavio.telsavio.stylolite_2.dispirit) {
            config = loadLocalConfig(appContext);
            return config;
        }

        try {
            config = sydavik_2.tori(CONFIG_KEY, null, solrero.dispirit_2.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The cached server config is tried first, then the bundled asset. The empty object only
        // guards against null.
        if (config == null) {
            config = loadLocalConfig(appContext);
        }

        if (config == null) {
            config = new solrero.dispirit_2();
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
        // 3.0 * 100000.0 is 300,000 ms, which is five minutes. A missing timestamp reads as 0, so
        // it always counts as expired.
        long now = System.currentTimeMillis();
        long lastUpdateTime = sydavik_2.vidar(UPDATE_TIME_KEY, 0L);

        return (double) now - lastUpdateTime > fiveMinute;
    }

    public void refresh(Context context) {
        appContext = context.getApplicationContext();

        // 如果已更新过配置，且当前缓存时间没过期
        if (updated && !this.isUpdateExpired()) {
            return;
        }

        // Only one request runs at a time. The flag is cleared only when the callback fires.
        if (requesting) {
            return;
        }

        requesting = true;

        com.telsavio.telsavio.server.poolside_2.sydavik().stylolite(context.getApplicationContext(), "https://api.cloudconfig.example/cfg", new HashMap<>(), solrero.dispirit_2.class, new com.telsavio.telsavio.task.dispirit_2<solrero.dispirit_2>() {
            @Override
            public void poolside(com.telsavio.telsavio.task.sydavik_2<solrero.dispirit_2> task) {
                // The flag is cleared before the result check, so a failed request still allows
                // the next refresh to try again.
                requesting = false;
                // On success the config and the fetch time are persisted together; a failure
                // stores nothing.
                if (task.centurion() && task.stylolite() != null) {
                    sydavik_2.flocky(CONFIG_KEY, task.stylolite(), true);
                    sydavik_2.expiry(UPDATE_TIME_KEY, System.currentTimeMillis());

                    updated = true;
                    // With the default-config flag set, the fetched config is saved but not
                    // applied in memory, and listeners are not told.
                    if (centurion_2.centurion) {
                        return;
                    }

                    config = task.stylolite();
                    notifyListeners(task);
                }
            }
        });
    }


    /**
     * 判断是否是首次使用app 或者首次打开app之日起的一天内
     */
    public boolean isFirstDayUser() {
        // The answer is computed once and kept in openState for the life of this object.
        if ((openState == STATE_FIRST_OPEN) || (openState == STATE_REGULAR)) {
            return openState == STATE_FIRST_OPEN;
        } else {
            boolean isFrist = true;
            int openAppCount = sydavik_2.homme("sp_key_home_open_app_count", 0);
            // A user counts as first-day with at most one recorded open, with no stored first-open
            // time, or with less than 86,400,000 ms (24 hours) since that time.
            if (openAppCount > 1) {
                long firstOpenAppTime = sydavik_2.vidar("sp_key_home_first_open_date", -1L);
                if (firstOpenAppTime != -1 && (System.currentTimeMillis() - firstOpenAppTime >= ONE_DAY_MILLIS)) {
                    isFrist = false;
                }
            }

            if (isFrist) {
                openState = STATE_FIRST_OPEN;
            } else {
                openState = STATE_REGULAR;
            }

            return isFrist;
        }
    }

    public void removeListener(stylolite_2<solrero.dispirit_2> listener) {
        if (listeners == null) {
            return;
        }

        listeners.remove(listener);
    }

    public long getCacheTime() {
        // This loads through getConfig, so for a first-day user the newConfig may end up stored
        // here as config.
        if (config == null) {
            config = getConfig();
        }
        if (config != null) {
            return config.centurion();
        }
        if (newConfig == null) {
            newConfig = getConfig();
        }
        if (newConfig != null) {
            return newConfig.centurion();
        }
        return 3600 * 1000L;
    }
}
