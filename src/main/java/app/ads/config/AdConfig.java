// One ad network's settings: the ids SdkConfigLoader fills from the JSON config, and the priorities
// the comparators sort by (lower first; all 0 keeps the registration order).
package app.ads.config;

public class AdConfig {
    /**
     * Ids the config leaves out stay null; nothing here checks them.
     */
    public String appId;
    public String appSignature;
    public String bannerId;
    public String interId;
    public String videoId;
    public String nativeId;
    public String floatKey;
    public String interLocation;
    public String videoLocation;

    public int bannerPriority = 0;
    public int interPriority = 0;
    public int videoPriority = 0;
    public int nativePriority = 0;
    public int floatPriority = 0;
}
