/*
 * Stores a received interstitial for showInter and updates the ready and loading flags; a failure
 * clears both flags and leaves interstitialAd as it was.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AppLovinInterLoadListener implements AppLovinAdLoadListener {
	final AppLovinAdapter adapter;

	AppLovinInterLoadListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - InterAd] adReceived");
		adapter.interReady = true;
		adapter.interLoading = false;
		adapter.interstitialAd = ad;
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - InterAd] failedToReceiveAd Code:" + errorCode);
		adapter.interReady = false;
		adapter.interLoading = false;
	}
}
