/*
 * Receives AdColony callbacks for the rewarded video request made by AdColonyAdapter.loadVideoAd
 * and writes the outcome into that adapter's fields. A fill stores the ad and marks it ready.
 * Opening resets the completion flag and reports onAdLoaded. Closing reports onAdClosed with the
 * completion status and at once requests the next video. Expiry and no-fill clear the ready flag,
 * and no-fill also ends the loading state so a later isVideoReady call can retry.
 */
package app.ads.item;

import android.util.Log;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import org.json.JSONObject;

class AdColonyVideoListener extends AdColonyInterstitialListener {
	final AdColonyAdapter adapter;

	AdColonyVideoListener(AdColonyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRequestFilled(AdColonyInterstitial ad) {
		if(adapter.debug) Log.i("AdManager", "[AdColony - VideoAd] onRequestFilled");
		// A null ad is stored and marked not ready, so the next isVideoReady call starts a new
		// load.
		adapter.videoReady = (ad != null);
		adapter.videoLoading = false;
		adapter.rewardedAd = ad;
	}

	@Override
	public void onOpened(AdColonyInterstitial ad) {
		if(adapter.debug) Log.i("AdManager", "[AdColony - VideoAd] onOpened");
		adapter.videoCompleted = false;
		if(adapter.videoCallback != null) adapter.videoCallback.onAdLoaded(new JSONObject());
	}

	@Override
	public void onClosed(AdColonyInterstitial ad) {
		if(adapter.debug) Log.i("AdManager", "[AdColony - VideoAd] onClosed");
		if(adapter.videoCallback != null) {
			JSONObject status = new JSONObject();
			// Status carries videoCompleted, which showVideo and onOpened reset, for example
			// {"Status":true} only when completion was recorded during this showing.
			try {
				status.put("Status", adapter.videoCompleted);
			} catch (Exception e) {
				e.printStackTrace();
			}
			adapter.videoCallback.onAdClosed(status);
			// Dropped after one close report so later events reach no previous caller.
			adapter.videoCallback = null;
		}
		// Reloads even when no callback was set, so the next video is requested as soon as this
		// one closes.
		adapter.loadVideoAd();
	}

	@Override
	public void onExpiring(AdColonyInterstitial ad) {
		if(adapter.debug) Log.i("AdManager", "[AdColony - VideoAd] onExpiring");
		// Only the flags drop and rewardedAd stays set; with no load pending, isVideoReady then
		// starts a reload.
		adapter.videoReady = false;
		adapter.videoCompleted = false;
	}

	@Override
	public void onClicked(AdColonyInterstitial ad) {
		if(adapter.debug) Log.i("AdManager", "[AdColony - VideoAd] onClicked");
		// Clicks are reported to the caller as onAdShown.
		if(adapter.videoCallback != null) adapter.videoCallback.onAdShown(new JSONObject());
	}

	@Override
	public void onLeftApplication(AdColonyInterstitial ad) {
		if(adapter.debug) Log.i("AdManager", "[AdColony - VideoAd] onLeftApplication");
	}

	@Override
	public void onRequestNotFilled(AdColonyZone zone) {
		if(adapter.debug) Log.i("AdManager", "[AdColony - VideoAd] onRequestNotFilled");
		adapter.videoReady = false;
		adapter.videoCompleted = false;
		adapter.videoLoading = false;
	}

	@Override
	public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
		if(adapter.debug) Log.i("AdManager", "[AdColony - VideoAd] onIAPEvent");
	}
}
