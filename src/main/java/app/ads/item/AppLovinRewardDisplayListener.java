/*
 * Relays rewarded ad display events. Display resets the completion flag and reports onAdLoaded.
 * Hiding reports onAdClosed with that flag under Status, drops the callback and starts loading the
 * next rewarded ad.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.json.JSONObject;

class AppLovinRewardDisplayListener implements AppLovinAdDisplayListener {
	final AppLovinAdapter adapter;

	AppLovinRewardDisplayListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] adDisplayed");
		adapter.videoCompleted = false;
		if(adapter.videoCallback != null) adapter.videoCallback.onAdLoaded(new JSONObject());
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] adHidden");
		if(adapter.videoCallback != null) {
			JSONObject status = new JSONObject();
			try {
				// True only when AppLovinRewardListener verified the reward after display, for
				// example {"Status":true}.
				status.put("Status", adapter.videoCompleted);
			} catch (Exception e) {
				e.printStackTrace();
			}
			adapter.videoCallback.onAdClosed(status);
			adapter.videoCallback = null;
		}
		// Runs whether or not a callback was set, so a replacement is always requested after
		// hiding.
		adapter.loadVideoAd();
	}
}
