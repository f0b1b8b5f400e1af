/*
 * Adapts the AppLovin SDK to the shared ad manager for banner, interstitial and rewarded ads, and
 * a static block registers one instance when the class loads. init only starts SDK initialization.
 * AppLovinSdkInitListener then sets initialized and starts the loads, so load calls made before
 * that callback return without effect. Each ad kind has its own small listener classes, which
 * write load results, display events and reward completion back into this object's fields. The
 * show methods fall back to starting a load when nothing is held.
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

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdapter extends BaseAdManager {
	private static final String NETWORK_NAME = "AppLovin";
	AppLovinAdView bannerView;
	/**
	 * Created anew by each loadVideoAd call and shown only once the SDK reports it ready to
	 * display.
	 */
	private AppLovinIncentivizedInterstitial rewardedAd;
	/**
	 * Set by AppLovinInterLoadListener and cleared by AppLovinInterDisplayListener when the ad
	 * hides.
	 */
	AppLovinAd interstitialAd;

	// Registers this network with the ad manager when the class is loaded
	static {
		AdManager.getInstance().addAd(new AppLovinAdapter());
	}

	@Override
	public String getName() {
		return NETWORK_NAME;
	}

	@Override
	public boolean isVideoReady() {
		if(debug) Log.i("AdManager", "[" + NETWORK_NAME + "] isVideoReady:" + videoReady);
		// Unlike the AdColony adapter there is no initialized check here; before initialization
		// loadVideoAd returns early and the current videoReady comes back unchanged.
		if(rewardedAd == null || (!videoReady && !videoLoading)) loadVideoAd();
		return videoReady;
	}

	@Override
	public void init(Activity act) {
		super.init(act);
		if(debug) Log.i("AdManager", "[" + NETWORK_NAME + "] Init Ad - " + config.toString());
		// Without an app id the SDK is never initialized, so initialized stays false and no ad
		// loads.
		if(config.appId == null || config.appId.isEmpty()) return;
		// Finishes asynchronously in AppLovinSdkInitListener, which sets initialized and starts
		// the loads.
		AppLovinSdk.initializeSdk(activity, new AppLovinSdkInitListener(this));
	}

	@Override
	public boolean isRewardAvailable() {
		return true;
	}

	@Override
    public void showInter(AdManager.AdListener callback) {
		if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] showInter");
		interCallback = callback;
        if (interstitialAd != null) {
			// Each showing builds a new dialog with its own display, click and playback listeners
			// and renders the stored ad in it.
			AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
			interstitialAdDialog.setAdDisplayListener(new AppLovinInterDisplayListener(this));
			interstitialAdDialog.setAdClickListener(new AppLovinInterClickListener(this));
			interstitialAdDialog.setAdVideoPlaybackListener(new AppLovinInterVideoListener(this));
			interstitialAdDialog.showAndRender(interstitialAd);
        } else {
			loadInterAd();
        }
    }

    @Override
    public void loadInterAd() {
		if (!initialized || interLoading) return;
        if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] loadInterAds");
		// Requested by ad size alone; AppLovinInterLoadListener stores the result in
		// interstitialAd.
		interReady = false;
		interLoading = true;
		AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinInterLoadListener(this));
    }

	@Override
	public void showBanner(AdManager.AdListener callback) {
		if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] showBanner");
		bannerRequested = true;
		bannerCallback = callback;
		// Attaches a held banner at the bottom of the content view; unlike the AdColony adapter,
		// onAdLoaded is sent from AppLovinBannerDisplayListener instead of here.
		if (bannerView != null) {
			// Detach from any previous parent before adding to the content view
			ViewHelper.removeFromParent(bannerView);
			FrameLayout.LayoutParams layoutAd = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutAd.gravity = Gravity.CENTER | Gravity.BOTTOM;
			activity.addContentView(bannerView, layoutAd);
			bannerView.setVisibility(View.VISIBLE);
		} else
			loadBannerAd();
	}

    @Override
    public void loadBannerAd() {
		if (!initialized || bannerLoading) return;
        if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] loadBannerAds");
        // Each load builds a new view with its own listeners and does not attach it;
        // AppLovinBannerLoadListener calls showBanner on receipt when a banner is requested.
        bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, "YOUR_BANNER_ZONE_ID", activity);
		bannerView.setAdLoadListener(new AppLovinBannerLoadListener(this));
		bannerView.setAdDisplayListener(new AppLovinBannerDisplayListener(this));
		bannerView.setAdClickListener(new AppLovinBannerClickListener(this));
        bannerLoading = true;
		bannerReady = false;
        bannerView.loadNextAd();
    }

    @Override
    public void hideBanner() {
		if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] hideBanner");
		bannerRequested = false;
		// A visible banner is detached, destroyed and cleared, then a replacement loads; because
		// bannerRequested is now false, the load listener will not show it.
		if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
			ViewHelper.removeFromParent(bannerView);
			bannerView.setVisibility(View.GONE);
			bannerView.destroy();
			bannerView = null;
			loadBannerAd();
		}
    }

    @Override
    public void showVideo(AdManager.AdListener callback) {
		if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] showVideo");
        videoCallback = callback;
        // Shows only when the incentivized ad reports ready, passing listeners for reward,
        // playback, display and clicks; otherwise starts a load.
        if (rewardedAd != null && rewardedAd.isAdReadyToDisplay())
			rewardedAd.show(activity, new AppLovinRewardListener(this), new AppLovinRewardVideoListener(this), new AppLovinRewardDisplayListener(this), new AppLovinRewardClickListener(this));
        else
            loadVideoAd();
    }

    @Override
    public void loadVideoAd() {
		if (!initialized || videoLoading) return;
        if (debug) Log.i("AdManager", "[" + NETWORK_NAME + "] loadRewardAds");
		// Every load replaces the previous incentivized ad, and preload reports the result through
		// AppLovinRewardLoadListener.
		rewardedAd = AppLovinIncentivizedInterstitial.create("YOUR_REWARDED_ZONE_ID", AppLovinSdk.getInstance(activity));
        videoLoading = true;
		videoReady = false;
		rewardedAd.preload(new AppLovinRewardLoadListener(this));
    }
}
