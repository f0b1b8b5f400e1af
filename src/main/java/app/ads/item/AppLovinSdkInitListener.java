/*
 * Completes AppLovinAdapter.init once the SDK reports it is initialized. It sets initialized
 * before anything else, because each load method returns early without it, and then starts the
 * banner, interstitial, video, native and rewarded loads.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

class AppLovinSdkInitListener implements AppLovinSdk.SdkInitializationListener {
	final AppLovinAdapter adapter;

	AppLovinSdkInitListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - Init] onSdkInitialized : " + appLovinSdkConfiguration.getConsentDialogState());
		adapter.initialized = true;
		adapter.loadBannerAd();
		adapter.loadInterAd();
		adapter.loadVideoAd();
		adapter.loadNativeAd();
		adapter.loadRewardedAd();
	}
}
