/*
 * Turns a finished Vungle native load into a native ad object of MREC size, tied to
 * VungleNativePlayCallback, and updates the manager's flags.
 */
package app.ads.item;

import android.util.Log;

import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

class VungleNativeLoadCallback implements LoadAdCallback {
    final VungleAdManager manager;

    VungleNativeLoadCallback(VungleAdManager m) {
        manager = m;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - NativeAd] onAdLoad");

        AdConfig adConfig = new AdConfig();
        adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
        manager.nativeAd = Vungle.getNativeAd(manager.config.nativeId, adConfig, new VungleNativePlayCallback(this));
        manager.nativeLoading = false;
        // Readiness follows the returned object, so a null from getNativeAd leaves the ad not
        // ready.
        manager.nativeReady = (manager.nativeAd != null);
        // A container stored by an earlier showNative means the caller is waiting, so the ad is
        // shown now; without one, the ad waits for the next showNative.
        if (manager.nativeReady && manager.nativeContainer != null)
            manager.showNative(manager.nativeContainer, manager.nativeCallback);
    }

    @Override
    public void onError(String placementId, VungleException throwable) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - NativeAd] onError : " + throwable.getLocalizedMessage());

        manager.nativeLoading = false;
        manager.nativeReady = false;
    }
}
