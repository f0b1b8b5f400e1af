// Stand-in for the Vungle SDK: loading banner placements and handing out their views.
package com.vungle.warren;

public class Banners {

    /**
     * The size is ignored here, unlike in the real SDK.
     */
    public static void loadBanner(String placementId, AdConfig.AdSize adSize, LoadAdCallback callback) {
        Vungle.load(placementId, callback);
    }

    // Returns the view for a loaded banner (using up the load), or null if none was loaded.
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize adSize, PlayAdCallback callback) {
        if (!Vungle.take(placementId)) return null;
        return new VungleBanner(Vungle.context, placementId, callback);
    }
}
