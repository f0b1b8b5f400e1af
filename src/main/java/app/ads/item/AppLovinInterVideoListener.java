/*
 * Receives playback start and end for interstitial videos shown through showInter. It only logs
 * them when debug is on and changes no adapter state.
 */
package app.ads.item;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

class AppLovinInterVideoListener implements AppLovinAdVideoPlaybackListener {
	final AppLovinAdapter adapter;

	AppLovinInterVideoListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void videoPlaybackBegan(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - InterAd] videoPlaybackBegan");
	}

	@Override
	public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - InterAd] videoPlaybackEnded");
	}
}
