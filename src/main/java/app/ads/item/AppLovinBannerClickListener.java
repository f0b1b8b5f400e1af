/*
 * Forwards banner clicks from AppLovin to the adapter's banner callback as onAdShown, and does
 * nothing when no callback is set.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import org.json.JSONObject;

class AppLovinBannerClickListener implements AppLovinAdClickListener {
	final AppLovinAdapter adapter;

	AppLovinBannerClickListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void adClicked(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - BannerAd] adClicked");
		if(adapter.bannerCallback != null) adapter.bannerCallback.onAdShown(new JSONObject());
	}
}
