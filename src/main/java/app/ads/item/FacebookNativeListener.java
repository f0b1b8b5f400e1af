/*
 * Relays Facebook native ad events to a FacebookAdapter, keeping its nativeReady and nativeLoading
 * flags up to date and forwarding clicks to nativeCallback as onAdShown.
 */
package app.ads.item;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import org.json.JSONObject;

class FacebookNativeListener implements NativeAdListener {
    final FacebookAdapter adHolder;

    FacebookNativeListener(FacebookAdapter adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - NativeAd] onAdClicked");
        }
        if (this.adHolder.nativeCallback != null) {
            this.adHolder.nativeCallback.onAdShown(new JSONObject());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - NativeAd] onAdLoaded");
        }
        // The flags are updated first, so they are already settled when showNative is called
        // below.
        this.adHolder.nativeLoading = false;
        this.adHolder.nativeReady = true;
        // When the adapter holds a container that is not yet visible, the loaded ad is shown into
        // it with the stored callback. With no container, or one already visible, the ad only
        // stays ready.
        if ((this.adHolder.nativeContainer != null) && (this.adHolder.nativeContainer.getVisibility() != View.VISIBLE)) {
            this.adHolder.showNative(this.adHolder.nativeContainer, this.adHolder.nativeCallback);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - NativeAd] onError Code:" + error.getErrorCode() + " Msg:" + error.getErrorMessage());
        }
        // Failure is not reported to nativeCallback; only the flags are reset.
        this.adHolder.nativeLoading = false;
        this.adHolder.nativeReady = false;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - NativeAd] onLoggingImpression");
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - NativeAd] onMediaDownloaded");
        }
    }
}
