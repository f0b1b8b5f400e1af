/*
 * Relays Facebook interstitial events to a FacebookAdapter, updating its interReady and
 * interLoading flags and notifying its interCallback. Dismissal closes out the current show and
 * starts the next load directly on the adapter's interstitialAd.
 */
package app.ads.item;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONObject;

class FacebookInterstitialListener implements InterstitialAdListener {
    final FacebookAdapter adHolder;

    FacebookInterstitialListener(FacebookAdapter adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - InterAd] onAdClicked");
        }
        // A click is forwarded as onAdShown and a display as onAdLoaded; both are skipped when no
        // show is pending.
        if (this.adHolder.interCallback != null) {
            this.adHolder.interCallback.onAdShown(new JSONObject());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - InterAd] onAdLoaded");
        }
        this.adHolder.interReady = true;
        this.adHolder.interLoading = false;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - InterAd] onError Code:" + error.getErrorCode() + " Msg:" + error.getErrorMessage());
        }
        // A failed load leaves nothing pending, so a later load request is not blocked.
        this.adHolder.interReady = false;
        this.adHolder.interLoading = false;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - InterAd] onInterstitialDismissed");
        }
        if (this.adHolder.interCallback != null) {
            this.adHolder.interCallback.onAdClosed(new JSONObject());
            // Cleared after onAdClosed, so events from the next show do not reach the finished
            // caller.
            this.adHolder.interCallback = null;
        }
        // The flags are set by hand because loadAd is called on the ad object directly rather than
        // through the adapter. onAdLoaded or onError settles them again.
        this.adHolder.interReady = false;
        this.adHolder.interLoading = true;
        this.adHolder.interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - InterAd] onInterstitialDisplayed");
        }
        if (this.adHolder.interCallback != null) {
            this.adHolder.interCallback.onAdLoaded(new JSONObject());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - InterAd] onLoggingImpression");
        }
    }
}
