package adsupport;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.AdLoadListener;

/**
 * Told by a platform's cache manager when a pending load of one of its units completes.
 */
public interface CacheLoadListener {
    void onLoaded(Context context, BaseAdObject object, String adScenes, AdLoadListener loadListener, String adCacheId);
}
