/*
 * Tracks one Vungle video playback for the listener given to showVideo and reports whether it
 * counted as watched. Start clears videoCompleted and reports onAdLoaded. The end copies the SDK's
 * success flag into videoCompleted, sends it to onAdClosed, drops the listener and loads the next
 * video.
 */
package app.ads.item;

import android.util.Log;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import org.json.JSONObject;

class VungleVideoPlayCallback implements PlayAdCallback {
    final VungleAdManager manager;

    VungleVideoPlayCallback(VungleAdManager m) {
        manager = m;
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        if (wasCallToActionClicked) {
            if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - VideoAd] isCTAClicked");
            if (manager.videoCallback != null) manager.videoCallback.onAdShown(new JSONObject());
        }

        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - VideoAd] onAdEnd");
        // Example: wasSuccessfulView true yields the status {"Status":true} below, while an error,
        // which passes false, yields {"Status":false}.
        manager.videoCompleted = wasSuccessfulView;
        if (manager.videoCallback != null) {
            JSONObject status = new JSONObject();
            try {
                status.put("Status", manager.videoCompleted);
            } catch (Exception e) {
                e.printStackTrace();
            }
            manager.videoCallback.onAdClosed(status);
            manager.videoCallback = null;
        }
        manager.loadVideoAd();
    }

    @Override
    public void onAdStart(String placementId) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - VideoAd] onAdStart");
        // Reset at the start so that a value left from an earlier view does not carry over into
        // this one.
        manager.videoCompleted = false;
        if (manager.videoCallback != null) manager.videoCallback.onAdLoaded(new JSONObject());
    }

    @Override
    public void onError(String placementId, VungleException throwable) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - VideoAd] onError : " + throwable.getLocalizedMessage());
        // A failed playback ends the show unrewarded: the listener is closed and the video reloads.
        onAdEnd(placementId, false, false);
    }
}
