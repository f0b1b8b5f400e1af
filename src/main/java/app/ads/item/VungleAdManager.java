/*
 * Adapts the Vungle SDK to the shared ad manager API for banner, interstitial, native and video
 * ads. init starts the SDK. Once the init callback reports success, each load method requests its
 * placement's ad with a callback that updates the flags here. Show methods play or attach an ad
 * when one is at hand and otherwise start a load; banner and native remember the request so that
 * their load callbacks show the ad when it arrives. Hide and end-of-play paths send onAdClosed,
 * clear the listener and load the next ad.
 */
package app.ads.item;

import app.bridge.ViewHelper;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.VungleNativeAd;

import org.json.JSONObject;

import app.ads.AdManager;

public class VungleAdManager extends BaseAdManager {
    private static final String providerName = "Vungle";

    // Ads
    VungleBanner banner;

    /**
     * Container passed to showNative. While it is non-null a native ad is wanted or shown, which
     * lets the load callback display an ad that arrives later.
     */
    ViewGroup nativeContainer;
    VungleNativeAd nativeAd;

    /**
     * Created once by loadBannerAd with GONE visibility; its visibility tells whether the banner
     * is on screen.
     */
    FrameLayout bannerContainer;

    static {
        // Runs when the class is initialized, so loading the class registers one instance with the
        // AdManager singleton.
        AdManager.getInstance().addAd(new VungleAdManager());
    }

    @Override
    public String getName() {
        return providerName;
    }

    @Override
    public boolean isRewardAvailable() {
        return true;
    }

    @Override
    public boolean isVideoReady() {
        if (debug) Log.i(logTag, "[" + providerName + "] isVideoReady:" + videoReady);

        // The loading test matches the guard inside loadVideoAd. A pending load is left alone, and
        // false is returned until its callback sets videoReady.
        if (!videoReady && !videoLoading)
            loadVideoAd();

        return videoReady;
    }

    @Override
    public void loadBannerAd() {
        // Every load method returns early until VungleInitCallback sets initialized, and again
        // while a load of that format is pending, so repeated calls do not stack requests.
        if (!initialized) return;
        if (bannerLoading) return;

        if (debug) Log.i(logTag, "[" + providerName + "] loadBannerAds");

        // Without a banner placement nothing is created or requested, and the flags stay as they
        // were.
        if (config.bannerId == null || config.bannerId.isEmpty()) {
            return;
        }

        // The container is made before the request because the load callback reads its visibility.
        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(activity);
            bannerContainer.setVisibility(View.GONE);
        }

        bannerReady = false;
        bannerLoading = true;
        AdConfig.AdSize adSize = AdConfig.AdSize.BANNER;
        Banners.loadBanner(config.bannerId, adSize, new VungleBannerLoadCallback(this, adSize));
    }

    @Override
    public void loadInterAd() {
        if (!initialized) return;
        if (interLoading) return;

        if (debug) Log.i(logTag, "[" + providerName + "] loadInterAds");

        String placementID = config.interId;
        if (placementID == null || placementID.isEmpty()) {
            return;
        }

        interReady = false;
        interLoading = true;
        Vungle.loadAd(config.interId, new VungleInterLoadCallback(this));
    }

    @Override
    public void loadNativeAd() {
        if (!initialized) return;
        if (nativeLoading) return;

        if (debug) Log.i(logTag, "[" + providerName + "] loadNativeAds");

        String placementID = config.nativeId;
        if (placementID == null || placementID.isEmpty()) {
            return;
        }

        nativeReady = false;
        nativeLoading = true;
        Vungle.loadAd(config.nativeId, new VungleNativeLoadCallback(this));
    }

    @Override
    public void loadVideoAd() {
        if (!initialized) return;
        if (videoLoading) return;

        if (debug) Log.i(logTag, "[" + providerName + "] loadRewardAds");

        String placementID = config.videoId;
        if (placementID == null || placementID.isEmpty()) {
            return;
        }

        videoReady = false;
        videoLoading = true;
        Vungle.loadAd(config.videoId, new VungleVideoLoadCallback(this));
    }

    @Override
    public void destroyBanner() {
        if (banner != null) {
            banner.destroyAd();
        }
    }

    @Override
    public void hideBanner() {
        if (debug) Log.i(logTag, "[" + providerName + "] hideBanner");
        bannerRequested = false;
        // The work is done only while the banner is visible, so hiding a banner that is not shown
        // just clears bannerRequested.
        if (bannerContainer != null && bannerContainer.getVisibility() == View.VISIBLE) {
            bannerContainer.removeAllViews();
            ViewHelper.removeFromParent(bannerContainer);
            bannerContainer.setVisibility(View.GONE);
            banner.destroyAd();
            banner = null;
            if (bannerCallback != null) {
                bannerCallback.onAdClosed(new JSONObject());
                bannerCallback = null;
            }
            // A fresh banner is requested right away; with bannerRequested now false, the load
            // callback stores it without showing it.
            loadBannerAd();
        }
    }

    @Override
    public void hideNative() {
        if (debug) Log.i(logTag, "[" + providerName + "] hideNative");

        if (nativeContainer != null) {
            nativeContainer.setVisibility(View.GONE);
            nativeContainer.removeAllViews();
            ViewHelper.removeFromParent(nativeContainer);
            nativeContainer = null;
            // The container may have been set by showNative before any ad was loaded
            if (nativeAd != null) {
                nativeAd.finishDisplayingAd();
            }
            nativeAd = null;
            if (nativeCallback != null) {
                nativeCallback.onAdClosed(new JSONObject());
                nativeCallback = null;
            }
            loadNativeAd();
        }
    }

    @Override
    public void showVideo(AdManager.AdListener callback) {
        if (debug) Log.i(logTag, "[" + providerName + "] showVideo");

        // The listener is stored before the check. When no ad can play, only a load starts and the
        // listener gets no call here.
        videoCallback = callback;

        if (Vungle.canPlayAd(config.videoId)) {
            Vungle.playAd(config.videoId, new AdConfig(), new VungleVideoPlayCallback(this));
        } else {
            loadVideoAd();
        }
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);

        if (debug) Log.i(logTag, "[" + providerName + "] Init Ad - " + config.toString());

        // Without an app ID the SDK is never started, initialized stays false and every load
        // method returns at once.
        if (config.appId == null || config.appId.isEmpty()) {
            return;
        }

        Vungle.init(config.appId, activity.getApplicationContext(), new VungleInitCallback(this));
    }

    @Override
    public void showBanner(AdManager.AdListener callback) {
        if (debug) Log.i(logTag, "[" + providerName + "] showBanner");
        bannerRequested = true;
        bannerCallback = callback;
        // This path needs both the container and a loaded banner. Otherwise a load starts, and its
        // callback calls back here because bannerRequested is now set.
        if (bannerContainer != null && banner != null) {
            // The container is taken out of any earlier parent first, since Android will not add a
            // view that already has a parent.
            ViewHelper.removeFromParent(bannerContainer);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM|Gravity.CENTER;
            activity.addContentView(bannerContainer, lp);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A banner already shown is in the container; it is taken out to be added again.
            ViewHelper.removeFromParent(banner);
            bannerContainer.addView(banner, lp1);
            banner.renderAd();
            bannerContainer.setVisibility(View.VISIBLE);
            if (bannerCallback != null) bannerCallback.onAdLoaded(new JSONObject());
        } else {
            loadBannerAd();
        }
    }

    @Override
    public void showInter(AdManager.AdListener callback) {
        if (debug) Log.i(logTag, "[" + providerName + "] showInter");

        interCallback = callback;

        if (Vungle.canPlayAd(config.interId)) {
            Vungle.playAd(config.interId, new AdConfig(), new VungleInterPlayCallback(this));
        } else {
            loadInterAd();
        }
    }

    @Override
    public void showNative(ViewGroup container, AdManager.AdListener callback) {
        if (debug) Log.i(logTag, "[" + providerName + "] showNative");

        // The container and listener are stored before the check so that a load finishing later
        // can show the ad into them.
        this.nativeContainer = container;
        this.nativeCallback = callback;

        if (this.nativeAd == null) {
            loadNativeAd();
            return;
        }

        RelativeLayout layout = new RelativeLayout(this.activity);
        layout.addView(nativeAd.renderNativeView());
        this.nativeContainer.addView(layout);
        this.nativeContainer.setVisibility(View.VISIBLE);
        if (this.nativeCallback != null) this.nativeCallback.onAdLoaded(new JSONObject());
    }
}
