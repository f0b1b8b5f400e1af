/*
 * Marks the rewarded ad ready or not once preload finishes. Both outcomes clear videoLoading, so
 * isVideoReady and showVideo can start another load. A failure also resets videoCompleted.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AppLovinRewardLoadListener implements AppLovinAdLoadListener {
	final AppLovinAdapter adapter;

	AppLovinRewardLoadListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] adReceived");
		adapter.videoReady = true;
		adapter.videoLoading = false;
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] failedToReceiveAd Code:" + errorCode);
		adapter.videoReady = false;
		adapter.videoLoading = false;
		adapter.videoCompleted = false;
	}
}
