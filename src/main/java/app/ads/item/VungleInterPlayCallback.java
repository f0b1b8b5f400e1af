/*
 * Tracks one Vungle interstitial playback for the listener given to showInter. Start reports
 * onAdLoaded and a call-to-action click reports onAdShown. The end reports onAdClosed, drops the
 * listener and loads the next interstitial, and a playback error runs the same end path.
 */
package app.ads.item;

import android.util.Log;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import org.json.JSONObject;

class VungleInterPlayCallback implements PlayAdCallback {
    final VungleAdManager manager;

    VungleInterPlayCallback(VungleAdManager m) {
        manager = m;
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        if (wasCallToActionClicked) {
            if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - InterAd] isCTAClicked");
            if (manager.interCallback != null)
                manager.interCallback.onAdShown(new JSONObject());
        }

        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - InterAd] onAdEnd");
        if (manager.interCallback != null) {
            manager.interCallback.onAdClosed(new JSONObject());
            // Cleared after the close so this caller receives it once; a new showInter sets the
            // next listener.
            manager.interCallback = null;
        }
        // The reload is requested on every end, with or without a listener, and loadInterAd skips
        // it only while a load is pending.
        manager.loadInterAd();
    }

    @Override
    public void onAdStart(String placementId) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - InterAd] onAdStart");
        if (manager.interCallback != null) manager.interCallback.onAdLoaded(new JSONObject());
    }

    @Override
    public void onError(String placementId, VungleException throwable) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - InterAd] onError :" + throwable.getLocalizedMessage());
        // A failed playback ends the show: the listener is closed and the next ad loads.
        onAdEnd(placementId, false, false);
    }
}
