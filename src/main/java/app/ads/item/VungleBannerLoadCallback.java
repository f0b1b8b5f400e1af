/*
 * Handles the result of a Vungle banner load. On success it fetches the banner view for the stored
 * size, ties its play events to VungleBannerPlayCallback, and shows it if a banner was requested
 * and is not on screen. On failure it only clears the flags.
 */
package app.ads.item;

import android.util.Log;
import android.view.View;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

class VungleBannerLoadCallback implements LoadAdCallback {
    final VungleAdManager manager;
    final AdConfig.AdSize adSize;

    VungleBannerLoadCallback(VungleAdManager m, AdConfig.AdSize s) {
        manager = m;
        adSize = s;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - BannerAd] onAdLoad");

        manager.bannerReady = true;
        manager.bannerLoading = false;
        manager.banner = Banners.getBanner(
                manager.config.bannerId,
                adSize,
                new VungleBannerPlayCallback(this));
        // The container is non-null here because loadBannerAd creates it before requesting; a
        // visible container means the banner is already shown.
        if (manager.bannerRequested && manager.bannerContainer.getVisibility() != View.VISIBLE)
            manager.showBanner(manager.bannerCallback);
    }

    @Override
    public void onError(String placementId, VungleException throwable) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - BannerAd] onError : " + throwable.getLocalizedMessage());

        manager.bannerReady = false;
        manager.bannerLoading = false;
    }
}
