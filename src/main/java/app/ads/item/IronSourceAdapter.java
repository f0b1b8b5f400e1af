/*
 * Drives the static IronSource mediation API for interstitial, rewarded video and banner ads, and
 * the static block registers one instance with AdManager. init registers the interstitial and
 * rewarded listeners, starts the SDK for all three ad units and sets initialized, which every load
 * method checks first; with no appId it returns before that, so loads stay no-ops. Interstitial
 * and video availability is read from the SDK when showing, while the banner goes through a
 * bannerLayout that loadBannerAd recreates and IronSourceBannerListener marks ready. onPause and
 * onResume forward the activity lifecycle to the SDK.
 */
package app.ads.item;

import app.bridge.ViewHelper;
import app.ads.AdManager;
import app.ads.AdManager.AdListener;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.json.JSONObject;

public class IronSourceAdapter extends BaseAdManager {

    static {
        AdManager.getInstance().addAd(new IronSourceAdapter());
    }

    /**
     * Null until the first banner load; each loadBannerAd destroys the previous layout and builds
     * a new one.
     */
    IronSourceBannerLayout bannerLayout;
    // The callback of a video closed before its reward came; the SDK may send the reward after the close.
    AdListener unrewardedCallback;
    private static final String NETWORK_NAME = "IronSource";

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

    @Override
    public boolean isRewardAvailable() {
        return true;
    }

    @Override
    public void hideBanner() {
        if (debug) Log.i("AdManager", "[IronSource] hideBanner");

        bannerRequested = false;

        if (bannerLayout != null && bannerLayout.getVisibility() == View.VISIBLE) {
            ViewHelper.removeFromParent(bannerLayout);
            bannerLayout.setVisibility(View.GONE);
            if (bannerCallback != null) {
                bannerCallback.onAdClosed(new JSONObject());
                bannerCallback = null;
            }
            // Starts a fresh layout for the next show; loadBannerAd returns early while a load is
            // running or before init.
            loadBannerAd();
        }
    }

    @Override
    public void showVideo(AdListener callback) {
        if (debug) Log.i("AdManager", "[IronSource] showVideo");

        videoCallback = callback;
        // Asks the SDK directly instead of the cached videoReady flag.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            loadVideoAd();
        }
    }

    @Override
    public boolean isVideoReady() {
        // The cached flag is overwritten by the SDK answer on every call.
        videoReady = IronSource.isRewardedVideoAvailable();
        if (debug) Log.i("AdManager", "[IronSource] isVideoReady:" + videoReady);
        if (!videoReady && !videoLoading) {
            loadVideoAd();
        }
        return videoReady;
    }

    @Override
    public void loadBannerAd() {
        if (!initialized) return;
        if (bannerLoading) return;

        if (debug) Log.i("AdManager", "[IronSource] loadBannerAds");

        // The old layout is destroyed before its replacement is created and loaded.
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
            bannerLayout = null;
        }
        bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        // Hidden until showBanner attaches it.
        bannerLayout.setVisibility(View.GONE);
        bannerLayout.setBannerListener(new IronSourceBannerListener(this));
        bannerReady = false;
        bannerLoading = true;
        IronSource.loadBanner(bannerLayout);
    }

    @Override
    public void loadInterAd() {
        if (!initialized) return;
        if (interLoading) return;

        if (debug) Log.i("AdManager", "[IronSource] loadInterAds");

        // Both flags are reset by IronSourceInterstitialListener when the load succeeds or fails.
        interLoading = true;
        interReady = false;
        IronSource.loadInterstitial();
    }

    @Override
    public void loadVideoAd() {
        if (!initialized) return;
        if (videoLoading) return;

        if (debug) Log.i("AdManager", "[IronSource] loadRewardAds");

        // only refreshes the availability flag
        videoReady = IronSource.isRewardedVideoAvailable();
        // videoLoading stays false after this call; videoReady otherwise changes through
        // onRewardedVideoAvailabilityChanged or isVideoReady.
        videoLoading = false;
    }

    @Override
    public void onDestroy() {
        if (debug) Log.i("AdManager", "[IronSource] onDestroy");
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
    }

    @Override
    public void onPause() {
        if (debug) Log.i("AdManager", "[IronSource] onPause");
        IronSource.onPause(activity);
    }

    @Override
    public void onResume() {
        if (debug) Log.i("AdManager", "[IronSource] onResume");
        IronSource.onResume(activity);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        if (debug) Log.i("AdManager", "[IronSource] Init Ad - " + config.toString());

        if (config.appId == null || config.appId.isEmpty()) {
            return;
        }

        // The listeners are set before IronSource.init, so they are in place for events from the
        // start.
        IronSource.setInterstitialListener(new IronSourceInterstitialListener(this));
        IronSource.setRewardedVideoListener(new IronSourceRewardedListener(this));

        IronSource.init(this.activity, config.appId, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        // Reached only with a non-empty appId.
        initialized = true;
    }

    @Override
    public void showBanner(AdListener callback) {
        if (debug) Log.i("AdManager", "[IronSource] showBanner");

        bannerRequested = true;
        bannerCallback = callback;
        // Only a banner marked ready is attached; otherwise a load starts, and
        // IronSourceBannerListener calls showBanner again when that load finishes while
        // bannerRequested is still true.
        if (bannerLayout != null && bannerReady) {
            ViewHelper.removeFromParent(bannerLayout);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(bannerLayout, param);
            bannerLayout.setVisibility(View.VISIBLE);
            // onAdLoaded fires on every show of the loaded banner.
            if (bannerCallback != null) {
                bannerCallback.onAdLoaded(new JSONObject());
            }
        } else {
            loadBannerAd();
        }
    }

    @Override
    public void showInter(AdListener callback) {
        if (debug) Log.i("AdManager", "[IronSource] showInter");

        interCallback = callback;
        // Readiness comes from the SDK, not from interReady.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            loadInterAd();
        }
    }
}
