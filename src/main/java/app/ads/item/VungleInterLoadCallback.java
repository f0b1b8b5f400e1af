/*
 * Records the outcome of a Vungle interstitial load in the manager's flags. Success marks it ready
 * and failure marks it not ready, and both clear loading so that loadInterAd can request again.
 */
package app.ads.item;

import android.util.Log;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

class VungleInterLoadCallback implements LoadAdCallback {
    final VungleAdManager manager;

    VungleInterLoadCallback(VungleAdManager m) {
        manager = m;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - InterAd] onAdLoad");
        manager.interReady = true;
        manager.interLoading = false;
    }

    @Override
    public void onError(String placementId, VungleException throwable) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - InterAd] onError :" + throwable.getLocalizedMessage());
        manager.interReady = false;
        manager.interLoading = false;
    }
}
