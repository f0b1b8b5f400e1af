/*
 * Relays Facebook banner events to a FacebookAdapter. Load results set its bannerReady and
 * bannerLoading flags, and clicks and impressions are forwarded to its stored bannerCallback.
 */
package app.ads.item;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import org.json.JSONObject;

class FacebookBannerListener implements AdListener {
    final FacebookAdapter adHolder;

    FacebookBannerListener(FacebookAdapter adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - BannerAd] onAdClicked");
        }
        if (this.adHolder.bannerCallback != null) {
            this.adHolder.bannerCallback.onAdShown(new JSONObject());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - BannerAd] onAdLoaded");
        }
        this.adHolder.bannerReady = true;
        this.adHolder.bannerLoading = false;
        // If a banner was requested and the view is not yet visible, it is shown now with the
        // stored callback. A banner that is already visible is not shown again.
        if ((this.adHolder.bannerRequested) && (this.adHolder.bannerView.getVisibility() != View.VISIBLE)) {
            this.adHolder.showBanner(this.adHolder.bannerCallback);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - BannerAd] onError Code:" + error.getErrorCode() + " Msg:" + error.getErrorMessage());
        }
        // Only the flags change; no callback is told of the failure.
        this.adHolder.bannerReady = false;
        this.adHolder.bannerLoading = false;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - BannerAd] onLoggingImpression");
        }
        // An impression is reported as onAdLoaded, and a click as onAdShown.
        if (this.adHolder.bannerCallback != null) {
            this.adHolder.bannerCallback.onAdLoaded(new JSONObject());
        }
    }
}
