// Stand-in for the Vungle SDK: per-play options (only the ad size is used here).
package com.vungle.warren;

public class AdConfig {

    public enum AdSize {
        BANNER,
        VUNGLE_MREC
    }

    private AdSize adSize;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }
}
