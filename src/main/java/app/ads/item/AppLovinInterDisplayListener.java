/*
 * Relays interstitial display events from the dialog built in showInter. Display reports
 * onAdLoaded. Hiding reports onAdClosed once and clears the callback.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.json.JSONObject;

class AppLovinInterDisplayListener implements AppLovinAdDisplayListener {
	final AppLovinAdapter adapter;

	AppLovinInterDisplayListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - InterAd] adDisplayed");
		if(adapter.interCallback != null) adapter.interCallback.onAdLoaded(new JSONObject());
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - InterAd] adHidden");
		if(adapter.interCallback != null) {
			adapter.interCallback.onAdClosed(new JSONObject());
			// Cleared so a later hide cannot report to the same caller twice.
			adapter.interCallback = null;
		}
		// The shown ad is dropped, and the next interstitial starts loading as soon as this one closes.
		adapter.interstitialAd = null;
		adapter.loadInterAd();
	}
}
