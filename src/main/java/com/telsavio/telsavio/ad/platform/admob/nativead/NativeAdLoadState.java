package com.telsavio.telsavio.ad.platform.admob.nativead;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Per-unit native load state: the loader, the loaded ad and the cache id of the request that
 * produced it, and a loading flag with its start time.
 */
public class NativeAdLoadState {

    private AdLoader adLoader;
    private NativeAd ad;
    private String cacheId;
    private boolean loading = false;
    private long loadTime = 0;

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * Issues the request through the stored loader; results arrive through its listeners.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        loadTime = System.currentTimeMillis();
        adLoader.loadAd(adRequest);
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
        loading = false;
        loadTime = 0;
    }

    public boolean isValid() {
        return ad != null;
    }

    /**
     * Started more than 10 s ago counts as not loading, so a failed load does not block the unit.
     */
    public boolean isLoading() {
        if (System.currentTimeMillis() - loadTime > 10 * 1000L) {
            return false;
        }
        return loading;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setAdCacheId(String cacheId) {
        this.cacheId = cacheId;
    }
}
