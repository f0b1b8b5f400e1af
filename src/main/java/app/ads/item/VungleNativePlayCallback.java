/*
 * Watches play events of a Vungle native ad, reaching the manager through the load callback that
 * made it. Apart from debug logging, its only effect is that a call-to-action click at the end is
 * reported to the native listener as onAdShown. Closing and reloading are left to hideNative.
 */
package app.ads.item;

import android.util.Log;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import org.json.JSONObject;

class VungleNativePlayCallback implements PlayAdCallback {
    final VungleNativeLoadCallback parent;

    VungleNativePlayCallback(VungleNativeLoadCallback p) {
        parent = p;
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        if (wasCallToActionClicked) {
            if (parent.manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - NativeAd] isCTAClicked");
            if (parent.manager.nativeCallback != null)
                parent.manager.nativeCallback.onAdShown(new JSONObject());
        }

        if (parent.manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - NativeAd] onAdEnd");
    }

    @Override
    public void onAdStart(String placementId) {
        if (parent.manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - NativeAd] onAdStart");
    }

    @Override
    public void onError(String placementId, VungleException throwable) {
        if (parent.manager.debug) Log.i(BaseAdManager.logTag, "[Vungle - NativeAd] onError : " + throwable.getLocalizedMessage());
    }
}
