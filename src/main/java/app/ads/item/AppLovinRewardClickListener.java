/*
 * Forwards rewarded ad clicks to the video callback as onAdShown, when one is set.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import org.json.JSONObject;

class AppLovinRewardClickListener implements AppLovinAdClickListener {
	final AppLovinAdapter adapter;

	AppLovinRewardClickListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void adClicked(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] adClicked");
		if(adapter.videoCallback != null) adapter.videoCallback.onAdShown(new JSONObject());
	}
}
