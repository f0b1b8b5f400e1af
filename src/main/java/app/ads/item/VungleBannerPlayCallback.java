/*
 * Reacts to play events of a displayed Vungle banner, reaching the manager through the load
 * callback that created it. A call-to-action click is reported as onAdShown. At the end the
 * container is hidden and a new banner is loaded, while errors only log.
 */
package app.ads.item;

import android.util.Log;
import android.view.View;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import org.json.JSONObject;

class VungleBannerPlayCallback implements PlayAdCallback {
    final VungleBannerLoadCallback loader;

    VungleBannerPlayCallback(VungleBannerLoadCallback m) {
        loader = m;
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        if (wasCallToActionClicked) {
            if (loader.manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - BannerAd] isCTAClicked");
            if (loader.manager.bannerCallback != null)
                loader.manager.bannerCallback.onAdShown(new JSONObject());
        }

        if (loader.manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - BannerAd] onAdEnd");
        loader.manager.bannerContainer.setVisibility(View.GONE);
        // bannerRequested is left set, so when this load completes, its callback sees a hidden
        // container and shows the new banner again.
        loader.manager.loadBannerAd();
    }

    @Override
    public void onAdStart(String placementId) {
        if (loader.manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - BannerAd] onAdStart");
    }

    @Override
    public void onError(String placementId, VungleException throwable) {
        if (loader.manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - BannerAd] onError : " + throwable.getLocalizedMessage());
    }
}
