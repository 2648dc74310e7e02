/*
 * Shows one self-promotion ad from a TelsaVioAdObject inside a caller's container. render inflates
 * the ad layout and hands it to bind, then swaps it into the container and reports the show. bind
 * is static, so the full-screen activity can fill the same layout with its own close action. It
 * sets the title, description and logo, and wires the action and close buttons to the listener.
 * The listener may be null on every path, and each callback carries the ad's cache id, platform
 * type and unit id.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrovio.generator.ai.moe.R;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioAdObject;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.listener.NativeAdListener;

/**
 * 自家推广广告的展示：图标、标题、说明，点击按钮打开推广地址，点关闭移除
 */
public class TelsaVioAdRenderer {
    /**
     * Supplies the push bean, and the cache id, platform type and unit id passed to every listener
     * callback.
     */
    private final TelsaVioAdObject adObject;

    public TelsaVioAdRenderer(TelsaVioAdObject adObject) {
        this.adObject = adObject;
    }

    /**
     * Replaces the container's views with the ad; without a push bean nothing is shown.
     */
    public void render(final ViewGroup container, NativeAdListener listener, String adScenes) {
        TelsaVioPushBean bean = adObject.getPushBean();
        if (bean == null) {
            return;
        }
        // The container is passed only for layout params (attach is false); the view is added
        // below, after the old views are cleared.
        final View adView = LayoutInflater.from(container.getContext()).inflate(R.layout.telsavio_ad_view, container, false);
        // The close action removes only this view, so anything added to the container later stays
        // in place.
        bind(adView, bean, adObject.getAdCacheId(), adObject.getPlatformType(), adObject.getUnitId(), listener, new Runnable() {
            @Override
            public void run() {
                container.removeView(adView);
            }
        });
        // Clearing first leaves the container holding just this ad, so rendering twice does not
        // stack ads.
        container.removeAllViews();
        container.addView(adView);
        if (listener != null) {
            listener.onAdShown(adObject.getAdCacheId(), adObject.getPlatformType(), adObject.getUnitId());
        }
    }

    /**
     * Fills a telsavio_ad_view layout; close runs before the listener hears of the close.
     */
    public static void bind(View adView, final TelsaVioPushBean bean, final String adCacheId, final String platformType,
                            final String unitId, final NativeAdListener listener, final Runnable close) {
        final Context context = adView.getContext();
        ((TextView) adView.findViewById(R.id.telsavio_ad_title)).setText(bean.getTitle());
        ((TextView) adView.findViewById(R.id.telsavio_ad_desc)).setText(bean.getDesc());
        Glide.with(context).load(bean.getLogoUrl()).into((ImageView) adView.findViewById(R.id.telsavio_ad_logo));
        adView.findViewById(R.id.telsavio_ad_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // NEW_TASK lets the start succeed from a non-activity context; an address that
                    // no installed app can open ends in the catch.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // The click is reported even when no activity could open the address.
                if (listener != null) {
                    listener.onAdClicked(adCacheId, platformType, unitId);
                }
            }
        });
        adView.findViewById(R.id.telsavio_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing runs first, so the listener hears of the close only after the view is
                // removed or the activity is finishing.
                close.run();
                if (listener != null) {
                    listener.onAdClosed(adCacheId, platformType, unitId);
                }
            }
        });
    }
}
