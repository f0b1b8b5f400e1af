/*
 * Receives playback start and end for rewarded videos shown through showVideo. It only logs them
 * when debug is on; the reward status comes from AppLovinRewardListener instead.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

class AppLovinRewardVideoListener implements AppLovinAdVideoPlaybackListener {
	final AppLovinAdapter adapter;

	AppLovinRewardVideoListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void videoPlaybackBegan(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] videoPlaybackBegan");
	}

	@Override
	public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - VideoAd] videoPlaybackEnded");
	}
}
