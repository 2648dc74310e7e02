package com.bribeza.base.installl.conversion;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Google Ads' conversion data: media source "googleadwords_int".
 */
public class GoogleConversionParser {

    public static boolean matches(Map<String, Object> map) {
        return "googleadwords_int".equals(DefaultConversionParser.value(map, "media_source"));
    }

    public static InstallInfoBean parse(Map<String, Object> map) {
        return DefaultConversionParser.parse(map);
    }
}
