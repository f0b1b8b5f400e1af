/*
 * Completes the Vungle start-up. Success marks the manager initialized and starts a load of each
 * format, while an error or an auto-cache notice only logs.
 */
package app.ads.item;

import android.util.Log;

import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

class VungleInitCallback implements InitCallback {
    final VungleAdManager manager;

    VungleInitCallback(VungleAdManager m) {
        manager = m;
    }

    @Override
    public void onSuccess() {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - Init] onSuccess");

        // Set first, because each load method returns at once while initialized is false.
        manager.initialized = true;
        manager.loadBannerAd();
        manager.loadInterAd();
        manager.loadVideoAd();
        manager.loadNativeAd();
        // VungleAdManager does not override this method, so it runs BaseAdManager's empty one.
        manager.loadRewardedAd();
    }

    @Override
    public void onAutoCacheAdAvailable(String placementId) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - Init] onAutoCacheAdAvailable : " + placementId);
    }

    @Override
    public void onError(VungleException throwable) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - Init] onError : " + throwable.getLocalizedMessage());
    }
}
