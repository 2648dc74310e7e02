package com.syrovio.generator.common;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.cloud.RemoteConfig;
import com.syrovio.generator.base.i18n.constants.I18nDefaults;
import com.syrovio.generator.base.i18n.constants.LocaleConstants;
import com.syrovio.generator.fcm.PushManager;
import com.syrovio.generator.util.AdGate;
import com.syrovio.generator.util.purchase.VipInfoManager;
import com.telsavio.handler.handler.SceneAdHandler;
import com.telsavio.handler.handler.StartAdHandler;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.app.BaseConfig;
import com.bribeza.base.installl.InstallHelper;
import com.bribeza.base.util.AppInitUtil;
import com.bribeza.iap.IapConfig;
import com.bribeza.iap.IapManager;
import com.bribeza.iap.IapSettings;

import kotlin.Unit;
import membership.MembershipState;
import startup.StartupInitializer;

/**
 * 冷/热启动中 SDK、广告、推送等初始化
 */
public class AppStartup {

    /**
     * StartupInitializer runs first. AdGate is then initialised before preloadScene, which reads
     * its start-ad flags.
     */
    public static void initColdStart(Application application) {
        StartupInitializer.initialize(application);
        AdGate.INSTANCE.init();
        preloadScene("ad_scenes_cold_start_app");
        // fetch is called before activate, here and in initHotStart. Keep the pair in this order.
        RemoteConfig.getInstance().fetch();
        RemoteConfig.getInstance().activate();
        PushManager.INSTANCE.init();
        PushManager.INSTANCE.subscribeTopics();


        UserManager.INSTANCE.observe(b -> onColdStartUser(b));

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
        PushManager.INSTANCE.init();

        VipInfoManager.getInstance().refresh(activity.getApplicationContext());

        // Takes the same identifiers as IapConfig.init in configureSdks, but in different
        // positions. Match arguments by position when changing either call.
        BaseConfig.INSTANCE.init("1",
                "YOUR_APP_TOKEN_1",
                "YOUR_APP_TOKEN_2",
                R.raw.neomoe_business,
                R.raw.neomoe_common,
                LocaleConstants.getLanguage(),
                LocaleConstants.getRegion(),
                "YOUR_DEV_KEY",
                R.raw.neo_fb,
                I18nDefaults.INSTANCE.getDefaultLanguage());

        AdGate.INSTANCE.init();

        InstallHelper.prepare();
        // The same app code and the same prepare, setAppCode, init order appear in initFallback.
        // Change both together.
        InstallHelper.setAppCode(1402);
        InstallHelper.init(activity.getApplicationContext());

        // Reads isVip after the reset in configureSdks and the refresh call above.
        MembershipState.setVip(VipInfoManager.getInstance().isVip());
        AppInitUtil.init(activity.getApplicationContext(), null);

        StartupInitializer.initialize(activity.getApplication());
        preloadScene("ad_scenes_hot_start_app");
        RemoteConfig.getInstance().fetch();
        RemoteConfig.getInstance().activate();

        UserManager.INSTANCE.observe(b -> onHotStartUser(b));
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

        InstallHelper.prepare();
        InstallHelper.setAppCode(1402);
        InstallHelper.init(application);

        MembershipState.setVip(VipInfoManager.getInstance().isVip());
        AppInitUtil.init(application, null);
        VipInfoManager.getInstance().refresh(application);
    }

    private static void configureSdks() {
        VipInfoManager.getInstance().reset();
        IapSettings.INSTANCE.setDebugMode(false);
        IapConfig.INSTANCE.init(
                "1",
                LocaleConstants.getLanguage(),
                "YOUR_APP_TOKEN_1",
                R.raw.neomoe_business,
                LocaleConstants.getRegion(),
                "YOUR_APP_TOKEN_2",
                R.raw.neomoe_common,
                I18nDefaults.INSTANCE.getDefaultLanguage()
        );
    }

    // Ads for the scene are only preloaded for non-VIP users
    public static void preloadScene(String baseScene) {
        // VIP users return before any preload, including start ads.
        if (VipInfoManager.getInstance().isVip()) {
            return;
        }
        BaseApplication.Companion app = BaseApplication.Companion;
        SceneAdHandler.preload(app.getContext(), baseScene);
        // Start ads are preloaded when either the cold-start or the hot-start flag is on, whatever
        // scene name is passed. AdGate.init must run before this point.
        if (AdGate.INSTANCE.isColdStartEnabled() || AdGate.INSTANCE.isHotStartEnabled()) {
            StartAdHandler.preload(app.getContext(), baseScene);
        }
    }
}
