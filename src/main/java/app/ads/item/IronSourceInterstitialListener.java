/*
 * Maps IronSource interstitial events onto the adapter: ready and failed loads set interReady and
 * clear interLoading, a successful show sends onAdLoaded, a click sends onAdShown, and a close
 * sends onAdClosed and starts the next load.
 */
package app.ads.item;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.json.JSONObject;

class IronSourceInterstitialListener implements InterstitialListener {
    final IronSourceAdapter adapter;

    IronSourceInterstitialListener(IronSourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInterstitialAdReady() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - InterAd] onInterstitialAdReady");

        adapter.interReady = true;
        // interLoading is cleared so loadInterAd can run again.
        adapter.interLoading = false;
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        if (adapter.debug) Log.i("AdManager", "[IronSource - InterAd] onInterstitialAdLoadFailed Code:" + error.getErrorCode() + " Msg:" + error.getErrorMessage());

        adapter.interReady = false;
        // No retry is made here; showInter starts a load when the SDK reports nothing ready.
        adapter.interLoading = false;
    }

    @Override
    public void onInterstitialAdOpened() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - InterAd] onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - InterAd] onInterstitialAdClosed");

        // The callback is dropped after onAdClosed, so events from a later interstitial reach only
        // the listener given to the next showInter.
        if (adapter.interCallback != null) {
            adapter.interCallback.onAdClosed(new JSONObject());
            adapter.interCallback = null;
        }
        // Reloads straight away; loadInterAd sets interLoading again.
        adapter.loadInterAd();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - InterAd] onInterstitialAdShowSucceeded");

        if (adapter.interCallback != null) {
            // The callback is kept here, since the close still has to reach it.
            adapter.interCallback.onAdLoaded(new JSONObject());
        }
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        if (adapter.debug) Log.i("AdManager", "[IronSource - InterAd] onInterstitialAdShowFailed : " + error.getErrorMessage());
        // The caller is closed as if it had been shown, and the next interstitial loads.
        onInterstitialAdClosed();
    }

    @Override
    public void onInterstitialAdClicked() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - InterAd] onInterstitialAdClicked");

        if (adapter.interCallback != null) {
            adapter.interCallback.onAdShown(new JSONObject());
        }
    }
}
