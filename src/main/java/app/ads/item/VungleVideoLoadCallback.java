/*
 * Records a Vungle video load result in the manager. Success sets videoReady and failure clears
 * it, and both clear videoLoading so that isVideoReady and loadVideoAd may request again.
 */
package app.ads.item;

import android.util.Log;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

class VungleVideoLoadCallback implements LoadAdCallback {
    final VungleAdManager manager;

    VungleVideoLoadCallback(VungleAdManager m) {
        manager = m;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - VideoAd] onAdLoad");

        manager.videoReady = true;
        manager.videoLoading = false;
    }

    @Override
    public void onError(String placementId, VungleException throwable) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - VideoAd] onError : " + throwable.getLocalizedMessage());

        manager.videoReady = false;
        manager.videoLoading = false;
    }
}
