/*
 * Top-level Gson holder for ad settings: a default AdConfig plus a list of SpecialAdConfig
 * entries, each pairing a list of country codes with its own AdConfig. It only stores and returns
 * these objects and has no logic for picking which entry applies.
 */
package solrero;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdConfigResponse {

    /**
     * ad 配置
     */
    @SerializedName("special_ad_config_list")
    private List<SpecialAdConfig> specialAdConfigList;

    /**
     * Null when the JSON lacks the key; no fallback object is created.
     */
    @SerializedName("default_ad_config")
    private AdConfig defaultAdConfig;

    public void setSpecialAdConfigList(List<SpecialAdConfig> specialAdConfigList) {
        this.specialAdConfigList = specialAdConfigList;
    }

    public List<SpecialAdConfig> getSpecialAdConfigList() {
        return specialAdConfigList;
    }

    public AdConfig getDefaultAdConfig() {
        return defaultAdConfig;
    }

    public void setDefaultAdConfig(AdConfig defaultAdConfig) {
        this.defaultAdConfig = defaultAdConfig;
    }

    /**
     * 指定国家的广告配置
     */
    public static class SpecialAdConfig {
        /**
         * 国家码
         */
        @SerializedName("country")
        private List<String> country;
        /**
         * Because country is a list, one entry's AdConfig can apply to several codes.
         */
        @SerializedName("ad_config")
        private AdConfig adConfig;

        public void setCountry(List<String> country) {
            this.country = country;
        }

        public List<String> getCountry() {
            return country;
        }

        public AdConfig getAdConfig() {
            return adConfig;
        }

        public void setAdConfig(AdConfig adConfig) {
            this.adConfig = adConfig;
        }
    }

}
