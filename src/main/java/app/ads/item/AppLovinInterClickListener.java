/*
 * Forwards interstitial clicks from the dialog built in showInter to the interstitial callback as
 * onAdShown, when one is set.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import org.json.JSONObject;

class AppLovinInterClickListener implements AppLovinAdClickListener {
	final AppLovinAdapter adapter;

	AppLovinInterClickListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void adClicked(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - InterAd] adClicked");
		if(adapter.interCallback != null) adapter.interCallback.onAdShown(new JSONObject());
	}
}
