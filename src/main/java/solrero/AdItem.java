/*
 * Gson-mapped description of one ad unit: name, id, weight, unit string, a load delay, a
 * fractional show delay and a platform cache type. The overloaded constructors each fill a leading
 * subset of fields through the setters and leave the rest at their initializers.
 */
package solrero;

import com.google.gson.annotations.SerializedName;

public class AdItem {
    @SerializedName("name")
    private String name = null;
    @SerializedName("id")
    private int id = 0;
    @SerializedName("weight")
    private int weight = 0;
    @SerializedName("unit")
    private String unit = null;
    @SerializedName("loadDelaySec")
    private int loadDelaySec = 0;
    /**
     * Serialized under "showDelayMin"; the annotation, not the field name, fixes the JSON key.
     */
    @SerializedName("showDelayMin")
    private double showDelayMinute = 0;
    /**
     * The same constant 100001 serves as the initial value and as the getter's replacement for 0.
     */
    @SerializedName("platform_cache_type")
    private int platformCacheType = 100001;

    public AdItem() {

    }

    public int getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getId() {
        return id;
    }

    public void setShowDelayMinute(double showDelayMinute) {
        this.showDelayMinute = showDelayMinute;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatformCacheType(int adPlatformCacheType) {
        this.platformCacheType = adPlatformCacheType;
    }

    /**
     * Unlike AdConfig's getters, this fallback is not written back, so the field keeps 0; negative
     * values are returned unchanged.
     */
    public int getPlatformCacheType() {
        if (platformCacheType == 0) {
            return 100001;
        }
        return platformCacheType;
    }

    public int getLoadDelaySec() {
        return loadDelaySec;
    }

    public double getShowDelayMinute() {
        return showDelayMinute;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoadDelaySec(int loadDelayTime) {
        this.loadDelaySec = loadDelayTime;
    }

    /**
     * Fields not passed keep their initial values: here loadDelaySec 0, showDelayMinute 0 and
     * platformCacheType 100001.
     */
    public AdItem(String name, int id, int weight, String unit) {
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
    }

    public AdItem(String name, int id, int weight, String unit, int loadDelaySec) {
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setLoadDelaySec(loadDelaySec);
    }

    public AdItem(String name, int id, int weight, String unit, int loadDelaySec, double showDelayMinute) {
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setLoadDelaySec(loadDelaySec);
        setShowDelayMinute(showDelayMinute);
    }

    /**
     * Differs from the previous overload only in the sixth parameter's type: new AdItem(n, 1, 5,
     * u, 2, 3) picks this int version and sets platformCacheType, while passing 3.0 selects the
     * double version and sets showDelayMinute.
     */
    public AdItem(String name, int id, int weight, String unit, int loadDelaySec, int adPlatformCacheType) {
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setLoadDelaySec(loadDelaySec);
        setPlatformCacheType(adPlatformCacheType);
    }

}
