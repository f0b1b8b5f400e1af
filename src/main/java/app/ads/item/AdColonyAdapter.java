/*
 * Adapts the AdColony SDK to the shared ad manager for banner, interstitial and rewarded video
 * ads, and a static block registers one instance when the class loads. init must run first,
 * because each load method returns early until the initialized flag is set. Loads are
 * asynchronous: each load method sets a loading flag and hands a listener to the SDK, and those
 * listeners write results back into this object's package-visible fields and inherited flags. The
 * show methods display a stored ad when one is held and otherwise start a load, so the first show
 * on a cold adapter only starts loading.
 */
package app.ads.item;

import app.ads.AdManager;
import app.bridge.ViewHelper;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;

import org.json.JSONObject;

public class AdColonyAdapter extends BaseAdManager {
	private static final String NETWORK_NAME = "AdColony";
	/**
	 * Held for showInter; loadInterAd destroys and clears it before every new request.
	 */
	AdColonyInterstitial interstitialAd;
	AdColonyAdView bannerView;
	/**
	 * Set by AdColonyVideoListener.onRequestFilled; rewarded videos use AdColony's interstitial
	 * type, requested with the video zone id.
	 */
	AdColonyInterstitial rewardedAd;

	// Registers this network with the ad manager when the class is loaded
	static {
		AdManager.getInstance().addAd(new AdColonyAdapter());
	}

	@Override
	public String getName() {
		return NETWORK_NAME;
	}

	@Override
	public boolean isVideoReady() {
		if(debug) Log.i("AdManager", "[" + NETWORK_NAME + "] isVideoReady:" + videoReady);
		if(!initialized) return false;
		// Starts a load when no rewarded ad is held, or when nothing is ready and nothing is
		// pending, so polling this method also retries. A started load resets videoReady to false
		// first, so that call returns false.
		if(rewardedAd == null || (!videoReady && !videoLoading)) loadVideoAd();
		return videoReady;
	}

	@Override
	public void init(Activity act) {
		super.init(act);
		if(debug) Log.i("AdManager", "[" + NETWORK_NAME + "] Init Ad - " + config.toString());
		// Without an app id the SDK is never configured and initialized stays false, so every
		// later load, including loads started from the show methods, returns at once.
		if(config.appId == null || config.appId.isEmpty()) return;
		AdColonyAppOptions appOptions = new AdColonyAppOptions()
				.setGDPRConsentString("1")
				.setGDPRRequired(true)
		        .setKeepScreenOn(true);
		// Configures the SDK with all three zone ids; each later request names one of these zones.
		AdColony.configure(activity, appOptions, config.appId, config.bannerId, config.interId, config.videoId);
		// Set right after configure returns, whereas AppLovinAdapter waits for an SDK callback
		// before setting it.
		initialized = true;
	}

    @Override
    public void showInter(AdManager.AdListener callback) {
		if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] showInter");
		// Stored before either branch so the listeners can report events for this request to the
		// caller.
		interCallback = callback;
        if (interstitialAd != null)
            interstitialAd.show();
        else
            loadInterAd();
    }

    @Override
    public void loadInterAd() {
		if (!initialized || interLoading) return;
        if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] loadInterAds");
        if (config.interId == null || config.interId.isEmpty()) return;
        // A held ad is destroyed before the new request, so at most one interstitial is held at a
        // time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
		// The loading flag makes repeated calls return early until it is cleared.
		interLoading = true;
		interReady = false;
        AdColony.requestInterstitial(config.interId, new AdColonyInterListener(this));
    }

	@Override
	public void showBanner(AdManager.AdListener callback) {
		if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] showBanner");
		bannerRequested = true;
		bannerCallback = callback;
		// With a banner already loaded, it is attached full width at the bottom of the content
		// view and onAdLoaded fires at once; otherwise a load is started.
		if (bannerView != null) {
			// Detach from any previous parent before adding to the content view
			ViewHelper.removeFromParent(bannerView);
			FrameLayout.LayoutParams layoutAd = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutAd.gravity = Gravity.CENTER | Gravity.BOTTOM;
			activity.addContentView(bannerView, layoutAd);
			bannerView.setVisibility(View.VISIBLE);
			if (bannerCallback != null) bannerCallback.onAdLoaded(new JSONObject());
		} else
			loadBannerAd();
	}

    @Override
    public void loadBannerAd() {
		if (!initialized || bannerLoading) return;
        if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] loadBannerAds");
        if (config.bannerId == null || config.bannerId.isEmpty()) return;
        // Same pattern as interstitials: the old view is destroyed before a new one is requested.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
		bannerLoading = true;
		bannerReady = false;
		AdColony.requestAdView(config.bannerId, new AdColonyBannerListener(this), AdColonyAdSize.BANNER);
    }

    @Override
    public void hideBanner() {
		if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] hideBanner");
		bannerRequested = false;
		// Only a visible banner is hidden; the callback gets onAdClosed once and is dropped, then
		// loadBannerAd destroys this view and requests a fresh one.
		if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
			ViewHelper.removeFromParent(bannerView);
			bannerView.setVisibility(View.GONE);
			if (bannerCallback != null) {
				bannerCallback.onAdClosed(new JSONObject());
				bannerCallback = null;
			}
			loadBannerAd();
		}
    }

	@Override
	public void destroyBanner() {
		if(debug) Log.i("AdManager", "[" + NETWORK_NAME + "] onDestroy");
		if(bannerView != null) bannerView.destroy();
		if(interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
	}

    @Override
    public void showVideo(AdManager.AdListener callback) {
		if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] showVideo");
        videoCallback = callback;
        if (rewardedAd != null) {
			// Reset before showing so the close status covers only this showing.
			videoCompleted = false;
            rewardedAd.show();
        } else {
            loadVideoAd();
        }
    }

	@Override
	public boolean isRewardAvailable() {
		// Reports true unconditionally, whatever the load state.
		return true;
	}

    @Override
    public void loadVideoAd() {
		if (!initialized || videoLoading) return;
        if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] loadRewardAds");
        if (config.videoId == null || config.videoId.isEmpty()) return;
		// Registers a fresh reward listener with the SDK before each rewarded request.
		AdColonyVideoRewardListener rewardListener = new AdColonyVideoRewardListener(this);
		AdColony.setRewardListener(rewardListener);
        videoLoading = true;
		videoReady = false;
		// Rewarded video goes through the interstitial request with the video zone id;
		// AdColonyVideoListener reports the result.
		AdColony.requestInterstitial(config.videoId, new AdColonyVideoListener(this));
    }

}
