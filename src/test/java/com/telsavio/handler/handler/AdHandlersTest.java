/*
 * Exercises the ad handlers over the ad managers and caches, with AdsStandIn deciding whether a
 * load fills. The covered paths are scene preloads, interstitial and rewarded shows, expiry,
 * fallbacks, native placement, revenue reporting, the fast-click limit and the in-house
 * full-screen ad. Handlers and managers keep state in static fields and singletons that outlive a
 * test. For that reason setUp zeroes the handlers' private timestamps by reflection, drops the
 * native ad cache and shows away every ad still cached before clearing the event log. Listeners
 * append to one shared list so each test can assert the exact order of callbacks, and idle() runs
 * queued main-looper work after each load or show.
 */
package com.telsavio.handler.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.syrovio.generator.ai.moe.R;
import com.telsavio.handler.manager.BaseNativeAdManager;
import com.telsavio.handler.manager.FallbackNativeAdManager;
import com.telsavio.handler.manager.InterstitialAdManager;
import com.telsavio.handler.manager.NormalNativeAdManager;
import com.telsavio.handler.manager.PriorityNativeAdManager;
import com.telsavio.handler.manager.RewardAdManager;
import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.platform.admob.nativead.AdmobNativeManager;
import com.telsavio.telsavio.ad.platform.admob.nativead.AdmobNativeProvider;
import com.telsavio.telsavio.ad.platform.is.intersitial.InterstitialCacheManager;
import com.telsavio.telsavio.ad.platform.is.reward.RewardCacheManager;
import com.telsavio.telsavio.ad.report.AdReportHelper;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioAdObject;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.ad.ui.activity.TelsaVioAdActivity;
import com.telsavio.telsavio.listener.AdLoadListener;
import com.telsavio.telsavio.listener.AdShowListener;
import com.telsavio.telsavio.listener.NativeAdListener;
import com.telsavio.telsavio.listener.RewardAdShowListener;
import com.telsavio.telsavio.util.CountryUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdHandlersTest {
    /**
     * Robolectric's application, used for every load and cache check.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Callback log in arrival order; setUp clears it after its clean-up shows, whose native
     * callbacks would otherwise be recorded.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Records shown together with the platform type, and closed, so a test can tell which
     * platform's ad was shown; clicks are not recorded.
     */
    private final AdShowListener showListener = new AdShowListener() {
        @Override
        public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
            events.add("shown " + adPlatformType);
        }

        @Override
        public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
        }

        @Override
        public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
            events.add("closed");
        }
    };
    /**
     * Native-level callbacks; the in-house ad also reports its show and close through this
     * listener.
     */
    private final NativeAdListener nativeListener = new NativeAdListener() {
        @Override
        public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
            events.add("native shown");
        }

        @Override
        public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
        }

        @Override
        public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
            events.add("native closed");
        }
    };

    /**
     * Records the same native shown text as nativeListener, so native tests assert one event
     * whichever path shows the ad; onClose records nothing.
     */
    private final NativeAdHandler.ShowListener handlerShowListener = new NativeAdHandler.ShowListener() {
        @Override
        public void onShow() {
            events.add("native shown");
        }

        @Override
        public void onClose() {
        }
    };

    @Before
    public void setUp() throws Exception {
        // no fixed host: the config request goes to a closed local port and the shipped assets are used
        System.setProperty("ad.cloudconfig.url", "http://127.0.0.1:1/cfg");
        // Loads fill unless a test turns this off; tests that do so turn it back on before the
        // loads they want to succeed.
        AdsStandIn.fill = true;
        // Zeroing these private static timestamps keeps an interval check left from an earlier
        // test from blocking a load or show; a renamed field makes setUp fail with
        // NoSuchFieldException.
        for (String name : new String[]{"lastShowTime", "lastInterstitialLoadTime", "lastRewardLoadTime"}) {
            setStatic(InterstitialHandler.class, name, 0L);
        }
        for (String name : new String[]{"requestStartTime", "lastPrimaryLoadTime", "lastSecondaryLoadTime"}) {
            setStatic(RewardHandler.class, name, 0L);
        }
        for (String name : new String[]{"lastFetchTime", "lastBannerShowTime", "lastNormalShowTime", "lastLoadTime", "lastPreloadTime"}) {
            setStatic(NativeAdHandler.class, name, 0L);
        }
        // Setting this static cache to null makes native loads start with nothing cached.
        setStatic(AdmobNativeManager.class, "adCache", null);
        // the managers are process-wide: ads cached by an earlier test are shown away first
        Activity activity = activity();
        // Each show is expected to take one ad out of the cache, which is what ends the loop; a
        // null listener keeps these shows out of the log.
        while (InterstitialAdManager.getInstance().hasCachedAd(app)) {
            InterstitialAdManager.getInstance().showAd(activity, "", null);
        }
        while (RewardAdManager.getInstance().hasCachedAd(app)) {
            RewardAdManager.getInstance().showAd(activity, "", null);
        }
        // The three native managers are emptied the same way, each show going into a new
        // throw-away container.
        for (BaseNativeAdManager manager : new BaseNativeAdManager[]{PriorityNativeAdManager.getInstance(),
                NormalNativeAdManager.getInstance(), FallbackNativeAdManager.getInstance()}) {
            while (manager.hasAd(app)) {
                manager.showAd(activity, "", new FrameLayout(activity), -1, nativeListener);
            }
        }
        // Drops the native shown events that the native clean-up recorded through nativeListener.
        events.clear();
        // Runs whatever the clean-up shows posted, so it cannot fire during the test.
        idle();
    }

    @Test
    public void interstitialFromConfigIsCachedAndShownAtScene() {
        // Preloading the scene starts the loads its config lists; idle lets the filled
        // interstitial reach the cache.
        SceneAdHandler.preload(app, "ad_scenes_txt2img_completed");
        idle();
        assertTrue(InterstitialHandler.hasCachedInterstitial(app));

        InterstitialHandler.showAd(activity(), "ad_scenes_txt2img_completed", showListener);
        idle();

        // One show from the admob platform, then its close; the cache is empty afterwards because
        // showing consumes the ad.
        assertEquals(List.of("shown admob", "closed"), events);
        assertFalse(InterstitialHandler.hasCachedInterstitial(app));
    }

    @Test
    public void rewardedAdHandsOnItsReward() {
        SceneAdHandler.preload(app, "ad_scenes_remove_watermark");
        idle();
        // A one-slot array lets the lambda store a result; a local boolean could not be assigned
        // from inside it.
        final boolean[] rewarded = new boolean[1];

        // The callback's first argument is the reward flag; the second listener must record
        // rewarded before closed.
        RewardHandler.showRewardedAd(activity(), "ad_scenes_remove_watermark",
                (isRewarded, start, end, activity) -> rewarded[0] = isRewarded,
                new RewardAdShowListener() {
                    @Override
                    public void onRewarded(String adCacheId, String adPlatformType, String adUnitId) {
                        events.add("rewarded");
                    }

                    @Override
                    public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                        events.add("closed");
                    }
                });
        idle();

        assertTrue(rewarded[0]);
        assertEquals(List.of("rewarded", "closed"), events);
    }

    @Test
    public void expiredInterstitialIsNotShown() {
        // past the cache time the ad leaves the interstitial cache; the shared pool keeps it a day at most
        preloadedInterstitial().setLoadTime(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
        assertFalse(InterstitialHandler.hasCachedInterstitial(app));
        assertFalse(InterstitialHandler.hasAnyCached(app));

        InterstitialHandler.showAd(activity(), "ad_scenes_txt2img_completed", showListener);
        idle();
        // With no ad to show, no callback arrives at all, not even closed.
        assertEquals(List.of(), events);
    }

    @Test
    public void interstitialReleasedUnusedIsShownFromThePoolWithItsPlatformType() {
        // past the cache time but within a day: the pool keeps an expired copy
        preloadedInterstitial().setLoadTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        assertFalse(InterstitialHandler.hasCachedInterstitial(app));

        InterstitialHandler.showAd(activity(), "ad_scenes_txt2img_completed", showListener);
        idle();
        assertEquals(List.of("shown admob", "closed"), events);
    }

    @Test
    public void nativeLoadRepeatedWhileLoadingAnswersTheFirstCaller() {
        // A provider built directly, with unit and platform type set, so the load runs without any
        // manager.
        AdmobNativeProvider platform = new AdmobNativeProvider();
        platform.setUnitId("native_unit");
        platform.setPlatformType("admob");
        platform.loadAd(app, loadListener("first"));
        // The second load is requested before idle, while the first is still in flight; only the
        // first caller is answered, and the second gets neither loaded nor failed.
        platform.loadAd(app, loadListener("second"));
        idle();
        assertEquals(List.of("first loaded admob"), events);
    }

    @Test
    public void cacheEntriesReportLoadingRightAfterStart() {
        RewardCacheManager.startLoading("reward_unit", null);
        InterstitialCacheManager.startLoading("interstitial_unit", null);
        // Both must report loading straight after startLoading, before any looper work runs.
        assertTrue(RewardCacheManager.isLoading("reward_unit"));
        assertTrue(InterstitialCacheManager.isLoading("interstitial_unit"));
    }

    @Test
    public void adRevenueIsReportedWithTheCountryNotTheCurrency() {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", "unit");
        bundle.putString("ad_format", "interstitial");
        // The revenue call gets an ad value in USD plus a bundle with unit and format;
        // lastParameters holds what the most recent report sent.
        AdReportHelper.reportAdRevenue(app, new AdValue(0, "USD", 1500000), "code", bundle);
        assertEquals(CountryUtil.getCountryCode(app), AppsFlyerAdRevenue.lastParameters.get("country"));
        // Rules out the currency code being sent in the country's place.
        assertNotEquals("USD", AppsFlyerAdRevenue.lastParameters.get("country"));
    }

    @Test
    public void failedInterstitialLoadFallsBackToTheRewardedAd() {
        // With fills off, the scene's interstitial load fails, so nothing is cached.
        AdsStandIn.fill = false;
        SceneAdHandler.preload(app, "ad_scenes_generate_hd_image");
        idle();
        assertFalse(InterstitialHandler.hasCachedInterstitial(app));

        AdsStandIn.fill = true;
        // With fills back on, only the rewarded ad for the scene is preloaded; the interstitial
        // show must then use it and report adx as the platform.
        InterstitialHandler.preloadReward(app, "ad_scenes_generate_hd_image");
        idle();

        InterstitialHandler.showAd(activity(), "ad_scenes_generate_hd_image", showListener);
        idle();

        assertEquals(List.of("shown adx", "closed"), events);
    }

    @Test
    public void nativeAdFromConfigIsShownInTheSceneContainer() {
        SceneAdHandler.preload(app, "ad_scenes_txt2img_completed");
        // Both preloads are started before one idle, after which a native ad must be cached for
        // the scene.
        NativeAdHandler.refreshAndPreload(app, "ad_scenes_txt2img_completed");
        idle();
        assertTrue(NativeAdHandler.hasCachedAd(app, "ad_scenes_txt2img_completed"));

        // showNative gives the handler a GONE container that already has a parent, and the ad view
        // must end up as its first child.
        FrameLayout container = showNative("ad_scenes_txt2img_completed");

        assertEquals(List.of("native shown"), events);
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
        // The loaded ad's headline is bound into the layout's ad_headline view.
        assertEquals("Ad", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        // Showing consumes the cached native ad.
        assertFalse(NativeAdHandler.hasCachedAd(app, "ad_scenes_txt2img_completed"));
    }

    @Test
    public void nativeAdFallsBackWhenNoConfiguredAdIsCached() {
        SceneAdHandler.preload(app, "ad_scenes_tpl_completed");
        FallbackNativeAdManager.getInstance().loadAd(app);
        // Fills are turned off only after this idle, so the fallback ad is already loaded while
        // any later load fails; no configured ad is then available for the scene.
        idle();
        AdsStandIn.fill = false;
        assertFalse(NativeAdHandler.hasAdAvailable(app, "ad_scenes_tpl_completed"));

        FrameLayout container = showNative("ad_scenes_tpl_completed");

        assertEquals(List.of("native shown"), events);
        // The handler makes the GONE container visible when it places the fallback ad.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void contextNativeAdFallbackIsShownInAContainerWithoutParent() {
        SceneAdHandler.preload(app, "ad_scenes_tpl_completed");
        FallbackNativeAdManager.getInstance().loadAd(app);
        idle();
        AdsStandIn.fill = false;

        // This container is never added to a parent, yet the fallback ad view must still be placed
        // in it.
        FrameLayout container = new FrameLayout(activity());
        ContextNativeAdHandler.showContextNativeAd(activity(), container, "ad_scenes_tpl_completed", handlerShowListener);
        idle();

        assertEquals(List.of("native shown"), events);
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void aFastClickLimitOfYesterdayEndsAfterAnotherScenesClickToday() {
        // This is the ad library's CacheManager, not the app's, so it is fully qualified and
        // initialised here before the keys are written.
        com.telsavio.telsavio.cache.CacheManager.init(app);
        // Scene a gets ten fast clicks stamped exactly one day ago, under keys built from the
        // shared prefixes plus the scene suffix.
        com.telsavio.telsavio.cache.CacheManager.put(CommonAdHelper.FAST_CLICK_COUNT_KEY + "_a", 10);
        com.telsavio.telsavio.cache.CacheManager.put(CommonAdHelper.FAST_CLICK_TS_KEY + "_a", System.currentTimeMillis() - CommonAdHelper.ONE_DAY_MS);
        // The check flag is static, so its old value is saved and put back in finally for the
        // other tests.
        boolean checked = CommonAdHelper.fastClickCheckEnabled;
        CommonAdHelper.setFastClickCheckEnabled(true);
        try {
            // A click on scene b today is expected to end the limit that scene a carries from
            // yesterday.
            CommonAdHelper.recordFastClick("b");
            assertFalse(CommonAdHelper.isFastClickLimited("a"));
        } finally {
            CommonAdHelper.setFastClickCheckEnabled(checked);
        }
    }

    @Test
    public void inHouseAdIsShownFullScreenAndClosed() {
        // The push bean is parsed from JSON with a cid, a package and a title; only the title is
        // checked on screen.
        TelsaVioPushBean bean = new Gson().fromJson("{\"cid\":\"1\",\"pkg\":\"com.example.app\",\"title\":\"Try it\"}", TelsaVioPushBean.class);
        TelsaVioAdObject adObject = new TelsaVioAdObject();
        adObject.initAd(bean, "telsavio_unit", "telsavio", 1);

        // show starts TelsaVioAdActivity from the application context; the started intent is taken
        // from the shadow and the activity is built from it.
        adObject.show(app, "ad_scenes_tpl_completed", nativeListener);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TelsaVioAdActivity activity = Robolectric.buildActivity(TelsaVioAdActivity.class, intent).setup().get();
        assertEquals("Try it", ((TextView) activity.findViewById(R.id.telsavio_ad_title)).getText().toString());
        // Clicking close must finish the activity and add native closed after native shown.
        activity.findViewById(R.id.telsavio_ad_close).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(List.of("native shown", "native closed"), events);
    }

    /** The interstitial that the txt2img scene preloads. */
    private BaseAdObject preloadedInterstitial() {
        // Collects each ad that the load listener receives during the scene preload.
        final List<BaseAdObject> loaded = new ArrayList<>();
        InterstitialHandler.addLoadListener((context, adObject, platformType, priority) -> loaded.add(adObject));
        SceneAdHandler.preload(app, "ad_scenes_txt2img_completed");
        idle();
        // Exactly one load is expected, so the returned object is the ad the scene cached and the
        // expiry tests move its load time.
        assertEquals(1, loaded.size());
        return loaded.get(0);
    }

    /**
     * Tags loaded and failed events with the caller's name, so the duplicate-load test can tell
     * which caller was answered.
     */
    private AdLoadListener loadListener(String caller) {
        return new AdLoadListener() {
            @Override
            public void onAdLoaded(Context context, BaseAdObject adObject, String platformType, int weight) {
                events.add(caller + " loaded " + platformType);
            }

            @Override
            public void onAdLoadFailed(Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
                events.add(caller + " failed");
            }
        };
    }

    /**
     * Shows the scene's native ad into a GONE container that sits inside a parent, then idles, so
     * tests can check what the handler placed there and the container's visibility.
     */
    private FrameLayout showNative(String adScenes) {
        Activity activity = activity();
        FrameLayout parent = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        container.setVisibility(View.GONE);
        parent.addView(container);
        NativeAdHandler.showNativeAd(activity, container, adScenes, handlerShowListener);
        idle();
        return container;
    }

    private Activity activity() {
        // Builds and sets up a new plain Activity on each call, so every caller gets a fresh
        // instance.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs the main-looper tasks due now without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, and set with a null
        // target works only for static fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
