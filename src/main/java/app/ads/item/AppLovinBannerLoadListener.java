/*
 * Tracks the banner load result in the adapter's ready and loading flags; clearing loading lets
 * the next loadBannerAd call through.
 */
package app.ads.item;

import android.util.Log;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AppLovinBannerLoadListener implements AppLovinAdLoadListener {
	final AppLovinAdapter adapter;

	AppLovinBannerLoadListener(AppLovinAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - BannerAd] adReceived");
		adapter.bannerReady = true;
		adapter.bannerLoading = false;
		// Shows the new banner only if showBanner was called and not since undone by hideBanner,
		// and the view is not already visible.
		if (adapter.bannerRequested && adapter.bannerView.getVisibility() != View.VISIBLE)
			adapter.showBanner(adapter.bannerCallback);
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		if(adapter.debug) Log.i("AdManager", "[AppLovin - BannerAd] failedToReceiveAd Code:" + errorCode);
		adapter.bannerReady = false;
		adapter.bannerLoading = false;
	}
}
