package rathe;

/**
 * One ad event: cache id, scene, ad type, unit id and the event name.
 */
public class AdEventData {
    public String cacheId;
    public String scenes;
    public String adType;
    public String unitId;
    public String event;
}
