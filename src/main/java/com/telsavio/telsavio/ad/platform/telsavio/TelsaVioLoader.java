/*
 * Chooses one push ad bean for a placement and hands it to a TelsaVioLoadListener. load saves the
 * placement in platformId, filterCache fetches beans from TelsaVioPushManager and drops those
 * whose package is installed or that canShow rejects, and pickWeighted draws from the rest.
 * getCachedBean and isValidCache later read the pruned cachedBeans and platformId, so they give
 * results only after a load. Each failure path in load ends in onLoadFailed, and success preloads
 * the logo before onLoad.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.syrovio.generator.util.PackageChecker;

import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.listener.TelsaVioLoadListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class TelsaVioLoader {
    /**
     * The very list object filterCache got from TelsaVioPushManager, pruned in place; null before
     * the first load or when the manager returns null.
     */
    private List<TelsaVioPushBean> cachedBeans;
    private TelsaVioLoadListener listener;
    private int platformId;

    /**
     * Weights are inverted: each item's share is product/weight, so lower weights win more often;
     * weights 1 and 2 give product 2, shares 2 and 1, cumulative [2, 3].
     */
    private TelsaVioPushBean pickWeighted(CopyOnWriteArrayList<TelsaVioPushBean> items) {
        if (items == null || items.size() == 0) {
            return null;
        }
        // A zero weight makes the product 0 and the division below throw ArithmeticException,
        // which load turns into onLoadFailed.
        long weightProduct = 1;
        for (TelsaVioPushBean item : items) {
            weightProduct *= item.getWeight();
        }

        long mWeight = 0;
        List<Long> mWeightList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            mWeight = mWeight + (weightProduct / items.get(i).getWeight());
            mWeightList.add(mWeight);
        }
        if (items.size() != mWeightList.size()) {
            return null;
        }

        // Draws 0..mWeight inclusive: with [2, 3], values 0 to 2 pick the first item and 3 picks
        // the second.
        long randomWeight = new Random().nextInt((int) (1 + mWeight));
        for (int i = 0; i < items.size(); i++) {
            if (randomWeight <= mWeightList.get(i)) {
                return items.get(i);
            }
        }
        return null;
    }

    private void preloadLogo(@NonNull Context context, TelsaVioPushBean telsaVioPushBean) {
        if (telsaVioPushBean == null) return;
        Glide.with(context).load(telsaVioPushBean.getLogoUrl()).preload();
    }

    private void notifyLoaded(@NonNull Context context, TelsaVioPushBean telsaVioPushBean) {
        // The logo preloaded is that of the bean passed to onLoad.
        preloadLogo(context, telsaVioPushBean);
        if (listener != null) {
            listener.onLoad(telsaVioPushBean);
        }
    }

    private void notifyLoadFailed() {
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    private void filterCache(@NonNull Context context, int adPosition) {
        List<TelsaVioPushBean> telsaVioPushBeanList = TelsaVioPushManager.getInstance().getPushBeans(context);
        this.cachedBeans = telsaVioPushBeanList;

        // With no beans a refresh is requested and load then reports failure.
        if (telsaVioPushBeanList == null || telsaVioPushBeanList.size() == 0) {
            TelsaVioPushManager.getInstance().refresh(context);
            return;
        }

        Iterator<TelsaVioPushBean> iterator = telsaVioPushBeanList.iterator();
        while (iterator.hasNext()) {
            TelsaVioPushBean telsaVioPushBean = iterator.next();

            if (PackageChecker.INSTANCE.isInstalled(context, telsaVioPushBean.getPkg())) {
                iterator.remove();
                continue;
            }

            if (!TelsaVioPushManager.getInstance().canShow(adPosition, telsaVioPushBean.getCid(), 0D, 1, 1)) {
                iterator.remove();
            }
        }

        // cachedBeans is the same list as telsaVioPushBeanList, so this sees the removals; a
        // refresh is requested when every bean was filtered out, and load reports the failure.
        if (this.cachedBeans.size() == 0) {
            TelsaVioPushManager.getInstance().refresh(context);
        }

    }

    public boolean isValidCache(Context context, TelsaVioPushBean telsaVioPushBean) {
        return TelsaVioPushManager.getInstance().canShow(platformId, telsaVioPushBean.getCid(), 0D, 1, 1);
    }

    public void setListener(TelsaVioLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first still-valid bean in list order, with no weighting, or null.
     */
    public TelsaVioPushBean getCachedBean(@NonNull Context context) {
        if (cachedBeans == null || cachedBeans.size() == 0) return null;
        for (int i = 0; i < cachedBeans.size(); i++) {
            TelsaVioPushBean telsaVioPushBean = cachedBeans.get(i);
            if (isValidCache(context, telsaVioPushBean)) {
                return telsaVioPushBean;
            }
        }
        return null;
    }

    public void load(@NonNull Context context, int adPosition) {
        try {
            this.platformId = adPosition;
            filterCache(context, adPosition);
            if (cachedBeans == null || cachedBeans.size() == 0) {
                notifyLoadFailed();
                return;
            }

            TelsaVioPushBean telsaVioPushBean = pickWeighted(new CopyOnWriteArrayList<>(cachedBeans));
            if (telsaVioPushBean == null) {
                notifyLoadFailed();
                return;
            }
            notifyLoaded(context, telsaVioPushBean);
        } catch (Exception exception) {
            // An exception anywhere in filtering, picking or the listener's own onLoad lands here
            // and is reported as onLoadFailed.
            if (listener != null) {
                listener.onLoadFailed();
            }
        }
    }
}
