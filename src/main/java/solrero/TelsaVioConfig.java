/*
 * Gson holder for two lists of external bean types under "app_push_config" and
 * "telsavio_sense_config". Both start null and stay null unless the JSON has the key or a setter
 * runs, and the getters return the stored list itself.
 */
package solrero;

import com.google.gson.annotations.SerializedName;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsavioSenseConfigBean;

import java.util.List;

public class TelsaVioConfig {
    @SerializedName("app_push_config")
    private List<TelsaVioPushBean> appPushConfig = null;

    @SerializedName("telsavio_sense_config")
    private List<TelsavioSenseConfigBean> telsavioSenseConfig = null;

    public void setTelsavioSenseConfig(List<TelsavioSenseConfigBean> telsavioSenseConfigBeans) {
        this.telsavioSenseConfig = telsavioSenseConfigBeans;
    }

    public List<TelsavioSenseConfigBean> getTelsavioSenseConfig() {
        return telsavioSenseConfig;
    }

    public List<TelsaVioPushBean> getAppPushConfig() {
        return appPushConfig;
    }

    public void setAppPushConfig(List<TelsaVioPushBean> telsavioPushBeans) {
        this.appPushConfig = telsavioPushBeans;
    }
}
