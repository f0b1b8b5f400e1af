/*
 * Receives interstitial events from the AdColony SDK and keeps the AdColonyAdapter's interstitial
 * flags and listener in step with them. A filled request stores the ad and marks it ready, while
 * expiry or an unfilled request marks it neither ready nor loading. Opening reports onAdLoaded and
 * a click reports onAdShown to the listener. Closing reports onAdClosed, drops the listener and
 * starts the next load.
 */
package app.ads.item;

import android.util.Log;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import org.json.JSONObject;

class AdColonyInterListener extends AdColonyInterstitialListener {
    final AdColonyAdapter manager;

    AdColonyInterListener(AdColonyAdapter m) {
        manager = m;
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - InterAd] onClicked");
        if (manager.interCallback != null)
            manager.interCallback.onAdShown(new JSONObject());
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - InterAd] onClosed");

        if (manager.interCallback != null) {
            manager.interCallback.onAdClosed(new JSONObject());
            // Cleared after onAdClosed so that later events, which all check it for null first, no
            // longer reach this caller.
            manager.interCallback = null;
        }
        // The reload runs whether or not a listener was set, so the next interstitial is requested
        // after every close.
        manager.loadInterAd();
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - InterAd] onExpiring");

        // Both flags are cleared, so the adapter reads this ad as neither ready nor pending.
        manager.interReady = false;
        manager.interLoading = false;
    }

    @Override
    public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - InterAd] onIAPEvent");
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - InterAd] onLeftApplication");
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - InterAd] onOpened");
        if (manager.interCallback != null)
            manager.interCallback.onAdLoaded(new JSONObject());
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - InterAd] onRequestFilled");

        manager.interReady = (ad != null);
        manager.interLoading = false;
        manager.interstitialAd = ad;
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - InterAd] onRequestNotFilled");

        manager.interReady = false;
        manager.interLoading = false;
    }
}
