package com.syrovio.generator.common;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.cloud.CloudConfigManager;
import com.syrovio.generator.base.i18n.constants.AdMobIds;
import com.syrovio.generator.base.i18n.constants.ServerUrls;
import com.syrovio.generator.fcm.FcmTokenManager;
import com.syrovio.generator.util.AdGate;
import com.syrovio.generator.util.purchase.VipInfoManager;
import com.telsavio.handler.handler.SceneAdHandler;
import com.telsavio.handler.handler.StartAdHandler;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.app.BaseConfig;
import com.bribeza.base.cache.CacheManager;
import com.bribeza.base.installl.InstallManager;
import com.bribeza.iap.IapConfig;
import com.bribeza.iap.IapEnv;
import com.bribeza.iap.IapManager;
import com.bribeza.storage.YoloStorage;

import kotlin.Unit;

/**
 * 冷/热启动中 SDK、广告、推送等初始化
 */
public class AppStartup {

    /**
     * The app's storage (CacheManager) is brought up first. AdGate is then initialised before
     * preloadScene, which reads its start-ad flags.
     */
    public static void initColdStart(Application application) {
        CacheManager.init(application);
        AdGate.INSTANCE.init();
        preloadScene("ad_scenes_cold_start_app");
        // The upgrade config is fetched before the business config, here and in initHotStart.
        CloudConfigManager.getInstance().fetchUpgradeConfig();
        CloudConfigManager.getInstance().fetchBusinessConfig();
        FcmTokenManager.INSTANCE.registerIfNeeded();
        FcmTokenManager.INSTANCE.subscribeTopics();


        UserManager.INSTANCE.syncUserBenefitWithServer(b -> onColdStartUser(b));

    }

    private static Unit onColdStartUser(Boolean b) {
        return null;
    }

    /**
     * configureSdks resets VipInfoManager before refresh below, so refresh always follows a reset
     * on this path.
     */
    public static void initHotStart(Activity activity) {
        configureSdks();
        FcmTokenManager.INSTANCE.registerIfNeeded();

        VipInfoManager.getInstance().refresh(activity.getApplicationContext());

        configureBase();

        AdGate.INSTANCE.init();

        // The same install start appears in initFallback. Change both together.
        InstallManager.init(activity.getApplication(), AdMobIds.INSTANCE.isDebug());

        // Reads isVip after the reset in configureSdks and the refresh call above.
        VipInfoManager.getInstance().setVip(VipInfoManager.getInstance().isVip());
        YoloStorage.init(activity.getApplicationContext());

        CacheManager.init(activity.getApplication());
        preloadScene("ad_scenes_hot_start_app");
        CloudConfigManager.getInstance().fetchUpgradeConfig();
        CloudConfigManager.getInstance().fetchBusinessConfig();

        UserManager.INSTANCE.syncUserBenefitWithServer(b -> onHotStartUser(b));
    }

    private static Unit onHotStartUser(Boolean b) {
        return null;
    }

    /**
     * Fallback path with no push, no remote config and no ad preloading. It sets up only SDK
     * config, IAP, install and VIP state.
     */
    public static void initFallback(@NonNull Application application) {
        configureSdks();
        IapManager.INSTANCE.init(application, false);

        InstallManager.init(application, AdMobIds.INSTANCE.isDebug());

        VipInfoManager.getInstance().setVip(VipInfoManager.getInstance().isVip());
        YoloStorage.init(application);
        VipInfoManager.getInstance().refresh(application);
    }

    /** The base client's tokens, keys and hosts: the hot start's, also given by the cold start (AppInitializer). */
    static void configureBase() {
        // Takes the same identifiers as IapConfig.configure in configureSdks, but in different
        // positions. Match arguments by position when changing either call.
        BaseConfig.INSTANCE.init("1",
                "YOUR_APP_TOKEN_1",
                "YOUR_APP_TOKEN_2",
                R.raw.neomoe_business,
                R.raw.neomoe_common,
                ServerUrls.INSTANCE.currentBaseUrl(),
                ServerUrls.INSTANCE.currentApiHost(),
                "YOUR_DEV_KEY",
                R.raw.neo_fb,
                AdMobIds.INSTANCE.isDebug());
    }

    private static void configureSdks() {
        VipInfoManager.getInstance().reset();
        IapEnv.INSTANCE.setDebugMode(false);
        IapConfig.INSTANCE.configure(
                "1",
                ServerUrls.INSTANCE.currentBaseUrl(),
                "YOUR_APP_TOKEN_1",
                R.raw.neomoe_business,
                ServerUrls.INSTANCE.currentApiHost(),
                "YOUR_APP_TOKEN_2",
                R.raw.neomoe_common,
                AdMobIds.INSTANCE.isDebug()
        );
    }

    // Ads for the scene are only preloaded for non-VIP users
    public static void preloadScene(String baseScene) {
        // VIP users return before any preload, including start ads.
        if (VipInfoManager.getInstance().isVip()) {
            return;
        }
        BaseApplication.Companion app = BaseApplication.Companion;
        SceneAdHandler.preload(app.getAppContext(), baseScene);
        // Start ads are preloaded when either the cold-start or the hot-start flag is on, whatever
        // scene name is passed. AdGate.init must run before this point.
        if (AdGate.INSTANCE.isColdStartEnabled() || AdGate.INSTANCE.isHotStartEnabled()) {
            StartAdHandler.preload(app.getAppContext(), baseScene);
        }
    }
}
