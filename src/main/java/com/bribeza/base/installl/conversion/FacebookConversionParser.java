package com.bribeza.base.installl.conversion;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Facebook's conversion data: flagged by is_fb, and it names the ad "adgroup".
 */
public class FacebookConversionParser {

    public static boolean matches(Map<String, Object> map) {
        return "true".equals(DefaultConversionParser.value(map, "is_fb"));
    }

    public static InstallInfoBean parse(Map<String, Object> map) {
        InstallInfoBean bean = DefaultConversionParser.parse(map);
        bean.setUtmCreativeId(DefaultConversionParser.value(map, "adgroup_id"));
        bean.setUtmCreativeName(DefaultConversionParser.value(map, "adgroup"));
        return bean;
    }
}
