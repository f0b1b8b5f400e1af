/*
 * Records reward verification for the rewarded ad shown by showVideo. Only a verified reward
 * changes state: it sets videoCompleted, which AppLovinRewardDisplayListener reports when the ad
 * hides. Over-quota, rejection, failed validation and declining only log, so they leave
 * videoCompleted at whatever it held, false since the ad was displayed unless a verification came
 * first.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

class AppLovinRewardListener implements AppLovinAdRewardListener {
	final AppLovinAdapter adapter;

	AppLovinRewardListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] userRewardVerified");
		// Read when the ad hides, and reset to false again the next time a rewarded ad is
		// displayed.
		adapter.videoCompleted = true;
	}

	@Override
	public void userOverQuota(AppLovinAd ad, Map<String, String> response) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] userOverQuota");
	}

	@Override
	public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] userRewardRejected");
	}

	@Override
	public void validationRequestFailed(AppLovinAd ad, int responseCode) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] validationRequestFailed");
	}

	@Override
	public void userDeclinedToViewAd(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] userDeclinedToViewAd");
	}
}
