package com.telsavio.telsavio.ad.platform.adx.reward;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telsavio.telsavio.ad.platform.BaseAdPlatform;
import com.telsavio.telsavio.ad.report.AdLoadReporter;
import com.telsavio.telsavio.listener.IAdLoadListener;

import java.util.UUID;

public class AdxRewardPlatform extends BaseAdPlatform {
    private RewardLoader loader = new RewardLoader();

    @Override
    public void loadAd(@NonNull Context context, IAdLoadListener loadListener, String adScenes) {
        loader.load(context, adScenes, getAdUnitId(), loadListener);
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getPlatformType() {
        return platformType;
    }

    /**
     * A null ad builds nothing and the listener is not called.
     */
    private void buildAd(@NonNull Context context, String adScenes, RewardedAd ad, String cacheId, IAdLoadListener loadListener) {
        if (ad == null) {
            return;
        }
        AdxRewardAd adAd = new AdxRewardAd();
        adAd.setupAd(ad, getAdUnitId(), getPlatformType(), getAdWeight());
        adAd.setAdSource(getAdSource());
        adAd.setAdCacheId(cacheId);
        adAd.setLoadOrder(getLoadOrder());
        adAd.setAdTag(getAdTag());
        if (loadListener != null) {
            loadListener.onAdLoaded(context, adAd, getPlatformType(), getAdWeight());
        }
    }

    private class RewardLoader {

        private void load(final Context context, final String adScenes, final String adUnitId, @NonNull final IAdLoadListener loadListener) {
            // An empty unit id returns without any listener callback.
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            try {
                // Skips while a load started under 10 s ago is pending, or while the holder
                // already has an ad.
                if (RewardAdCache.isLoading(adUnitId)) {
                    return;
                }
                if (RewardAdCache.isLoaded(adUnitId)) {
                    return;
                }
                // Made before the request so the built ad, the holder and a later release all
                // share one id.
                final String adCacheId = UUID.randomUUID().toString();
                // Replaces any old holder, including one whose loading flag has gone stale.
                RewardAdHolder holder = RewardAdCache.createHolder(context, adUnitId);
                RewardAdCache.setLoading(adUnitId, true, System.currentTimeMillis());
                RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        // The ad was loaded successfully. Now you can show loaded ad.
                        buildAd(context, adScenes, ad, adCacheId, loadListener);
                        holder.setAd(ad);
                        holder.setAdCacheId(adCacheId);
                        RewardAdCache.setLoading(adUnitId, false, 0);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The ad failed to load.
                        RewardAdCache.setLoading(adUnitId, false, 0);
                        int errorCode = loadAdError.getCode();
                        if (loadListener != null) {
                            loadListener.onAdLoadFailed(context, getPlatformType(), getAdUnitId(), errorCode, loadAdError.getMessage(), loadAdError.getDomain());
                        }
                        AdLoadReporter.INSTANCE.reportLoadFailed();
                    }
                };

                holder.load(context, adUnitId, new AdManagerAdRequest.Builder().build(), callback);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
