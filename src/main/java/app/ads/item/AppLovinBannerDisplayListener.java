/*
 * Relays banner display events to the adapter's banner callback. Display reports onAdLoaded.
 * Hiding reports onAdClosed once and then drops the callback, so later hide events find none.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.json.JSONObject;

class AppLovinBannerDisplayListener implements AppLovinAdDisplayListener {
	final AppLovinAdapter adapter;

	AppLovinBannerDisplayListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - BannerAd] adDisplayed");
		if(adapter.bannerCallback != null) adapter.bannerCallback.onAdLoaded(new JSONObject());
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - BannerAd] adHidden");
		if(adapter.bannerCallback != null) {
			adapter.bannerCallback.onAdClosed(new JSONObject());
			adapter.bannerCallback = null;
		}
	}
}
