/*
 * Keeps one RewardAdHolder per ad unit id in a static map that the first createHolder call
 * creates. Until then every query returns false or null, and setLoading ignores units without a
 * holder. The platform loader checks isLoading and isLoaded before calling createHolder, and the
 * ad's destroy path evicts entries through remove.
 */
package com.telsavio.telsavio.ad.platform.adx.reward;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RewardAdCache {
    private static Map<String, RewardAdHolder> holders;

    public static void setLoading(String adunit, boolean value, long time) {
        RewardAdHolder holder = get(adunit);
        if (holder == null) {
            return;
        }
        holder.setLoading(value, time);
        holders.put(adunit, holder);
    }

    public static boolean isLoaded(String adunit) {
        RewardAdHolder holder = get(adunit);
        if (holder == null) {
            return false;
        }
        return holder.hasAd();
    }

    public static void remove(String adunit, String cacheId) {
        if (holders == null) {
            return;
        }
        if (!holders.containsKey(adunit)) {
            return;
        }

        RewardAdHolder holder = holders.get(adunit);
        // A holder whose cache id was never set, because its load is pending or failed, is removed
        // by any caller; otherwise only a matching id evicts it, so destroying ad A leaves a
        // holder now carrying id B.
        if (holder.getAdCacheId() == null ||
                holder.getAdCacheId().equals(cacheId)) {
            holders.remove(adunit);
        }
    }

    public static RewardAdHolder get(String adUnitId) {
        if (holders == null) {
            return null;
        }
        return holders.get(adUnitId);
    }

    private static RewardAdHolder newHolder() {
        return new RewardAdHolder();
    }

    public static RewardAdHolder createHolder(Context context, String adUnitId) {
        if (holders == null) {
            holders = new HashMap<>();
        } else {
            // The old entry is replaced, so a still-pending SDK callback for it writes into a
            // holder no longer in the map.
            holders.remove(adUnitId);
        }
        RewardAdHolder holder = newHolder();
        holders.put(adUnitId, holder);
        return holder;
    }

    public static boolean isLoading(String adUnitId) {
        RewardAdHolder holder = get(adUnitId);
        if (holder == null) {
            return false;
        }
        return holder.isLoading();
    }
}
