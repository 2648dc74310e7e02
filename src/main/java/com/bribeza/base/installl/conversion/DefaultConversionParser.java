package com.bribeza.base.installl.conversion;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Reads AppsFlyer's non-organic conversion data into install info: media source, campaign,
 * ad set and ad, each as id and name.
 */
public class DefaultConversionParser {

    public static InstallInfoBean parse(Map<String, Object> map) {
        InstallInfoBean bean = new InstallInfoBean();
        bean.setUtmSource(value(map, "media_source"));
        bean.setUtmMediaSource(value(map, "media_source"));
        bean.setUtmCampaign(value(map, "campaign_id"));
        bean.setUtmCampaignName(value(map, "campaign"));
        bean.setUtmMedium(value(map, "adset_id"));
        bean.setUtmMediumName(value(map, "adset"));
        bean.setUtmCreativeId(value(map, "ad_id"));
        bean.setUtmCreativeName(value(map, "ad"));
        bean.setInfoSource("af");
        return bean;
    }

    static String value(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
