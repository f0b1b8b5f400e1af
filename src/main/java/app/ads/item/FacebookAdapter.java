/*
 * Wraps the Audience Network SDK's banner, interstitial, native and rewarded video ads behind the
 * BaseAdManager methods, and the static block registers one instance with AdManager when the class
 * loads. Each load method returns early while its inherited loading flag is set or while its
 * placement id in config is null or empty. Otherwise it builds a new SDK ad object, attaches a
 * listener that is given this adapter, sets the loading flag and starts the load. Each show method
 * stores the caller's listener in a shared callback field, then displays the ad if it is usable
 * and otherwise asks for a load. init hands the activity to the base init and then initializes the
 * SDK, and the load methods read the inherited activity and config.
 */
package app.ads.item;

import app.bridge.ViewHelper;
import app.ads.AdManager;
import app.ads.AdManager.AdListener;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FacebookAdapter extends BaseAdManager {

    static {
        // Runs once, when the class is first loaded, so this network joins AdManager only after
        // something loads this class.
        AdManager.getInstance().addAd(new FacebookAdapter());
    }

    /**
     * Kept after hideBanner and reloaded in place there; showBanner attaches it whenever it is
     * non-null.
     */
    AdView bannerView;
    InterstitialAd interstitialAd;

    /**
     * Set by showNative even when no ad is ready; hideNative does nothing while it is null.
     */
    ViewGroup nativeContainer;
    private NativeAd nativeAd;
    private RewardedVideoAd rewardedVideoAd;

    private static final String NETWORK_NAME = "Facebook";

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

    @Override
    public boolean isRewardAvailable() {
        // Constant, whatever the load state; whether a video can be shown now is answered by
        // isVideoReady.
        return true;
    }

    @Override
    public void hideNative() {
        if (debug) Log.i("AdManager", "[Facebook] hideNative");
        if (nativeContainer != null) {
            nativeContainer.setVisibility(View.GONE);
            nativeContainer.removeAllViews();
            ViewHelper.removeFromParent(nativeContainer);
            nativeContainer = null;
            if (nativeAd != null) {
                // The native ad is destroyed with its container, so showNative cannot reuse it and
                // a new one is requested below. A load still running ends with it.
                nativeAd.destroy();
                nativeAd = null;
                nativeLoading = false;
            }
            if (nativeCallback != null) {
                nativeCallback.onAdClosed(new JSONObject());
                nativeCallback = null;
            }
            loadNativeAd();
        }
    }

    @Override
    public boolean isVideoReady() {
        if (debug) Log.i("AdManager", "[Facebook] isVideoReady:" + videoReady);
        // && binds tighter than ||, so a load starts when no video object exists or when it is
        // neither ready nor loading; the returned flag is the current one, and a load started here
        // changes it only later.
        if (rewardedVideoAd == null || !videoReady && !videoLoading) {
            loadVideoAd();
        }
        return videoReady;
    }

    @Override
    public void loadBannerAd() {
        if (bannerLoading) return;
        if (debug) Log.i("AdManager", "[Facebook] loadBannerAds");
        if (config.bannerId == null || config.bannerId.isEmpty()) {
            return;
        }
        bannerView = new AdView(activity, config.bannerId, AdSize.BANNER_HEIGHT_50);
        bannerView.setAdListener(new FacebookBannerListener(this));
        // The flag is set before loadAd so a second call returns at the top instead of building
        // another AdView.
        bannerLoading = true;
        bannerView.loadAd();
    }

    @Override
    public void loadInterAd() {
        if (interLoading) return;
        if (debug) Log.i("AdManager", "[Facebook] loadInterAds");
        if (config.interId == null || config.interId.isEmpty()) {
            return;
        }
        interstitialAd = new InterstitialAd(activity, config.interId);
        interstitialAd.setAdListener(new FacebookInterstitialListener(this));
        interLoading = true;
        interstitialAd.loadAd();
    }

    @Override
    public void loadNativeAd() {
        if (nativeLoading) return;
        if (debug) Log.i("AdManager", "[Facebook] loadNativeAds");
        if (config.nativeId == null || config.nativeId.isEmpty()) {
            return;
        }
        nativeAd = new NativeAd(activity, config.nativeId);
        nativeAd.setAdListener(new FacebookNativeListener(this));
        // Cleared so showNative treats the new ad as not ready until nativeReady is set true
        // again.
        nativeReady = false;
        nativeLoading = true;
        nativeAd.loadAd();
    }

    @Override
    public void loadVideoAd() {
        if (videoLoading) return;
        if (debug) Log.i("AdManager", "[Facebook] loadRewardAds");
        if (config.videoId == null || config.videoId.isEmpty()) {
            return;
        }
        rewardedVideoAd = new RewardedVideoAd(activity, config.videoId);
        rewardedVideoAd.setAdListener(new FacebookRewardedVideoListener(this));
        videoReady = false;
        videoLoading = true;
        rewardedVideoAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Each SDK object is destroyed and set to null, so the show methods then see no ad and
        // fall back to their load methods.
        if (debug) Log.i("AdManager", "[Facebook] onDestroy");
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        if(nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        if (debug) Log.i("AdManager", "[Facebook] Init Ad - " + config.toString());

        AudienceNetworkAds.initialize(this.activity);
    }

    @Override
    public void hideBanner() {
        if (debug) Log.i("AdManager", "[Facebook] hideBanner");

        bannerRequested = false;

        // Only a visible banner is detached and reloaded; when it is hidden or null, the call just
        // clears bannerRequested.
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            ViewHelper.removeFromParent(bannerView);
            bannerView.setVisibility(View.GONE);
            if (bannerCallback != null) {
                bannerCallback.onAdClosed(new JSONObject());
                bannerCallback = null;
            }
            // request a fresh banner for the next showBanner call
            bannerReady = false;
            bannerLoading = true;
            bannerView.loadAd();
        }
    }

    @Override
    public void showVideo(AdListener callback) {
        if (debug) Log.i("AdManager", "[Facebook] showVideo");

        videoCallback = callback;
        // Needs an ad that is loaded and not invalidated; otherwise the callback stays stored and
        // loadVideoAd, which returns early during a load or without a video id, is asked for a new
        // one.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
            rewardedVideoAd.show();
        } else {
            loadVideoAd();
        }
    }

    @Override
    public void showBanner(AdListener callback) {
        if (debug) Log.i("AdManager", "[Facebook] showBanner");

        bannerRequested = true;
        bannerCallback = callback;
        // bannerReady is not checked, so a banner that is still loading is attached as well.
        if (bannerView != null) {
            // A view that still has a parent cannot be added to another, so it is detached first;
            // it then spans the full width with wrapped height at the bottom centre.
            ViewHelper.removeFromParent(bannerView);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(bannerView, param);
            bannerView.setVisibility(View.VISIBLE);

        } else {
            loadBannerAd();
        }
    }

    @Override
    public void showInter(AdListener callback) {
        if (debug) Log.i("AdManager", "[Facebook] showInter");

        interCallback = callback;
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
            } else if (!interLoading) {
                interLoading = true;
                interstitialAd.loadAd();
            }
        } else {
            loadInterAd();
        }
    }

    @Override
    public void showNative(ViewGroup container, AdListener callback) {
        if (debug) Log.i("AdManager", "[Facebook] showNative");

        nativeContainer = container;
        nativeCallback = callback;
        // Both fields are stored before this readiness check, so hideNative can later clear and
        // close them even if nothing was shown.
        if (nativeAd != null && nativeReady) {
            // Drops any earlier registration so the same ad can be bound to this container.
            nativeAd.unregisterView();
            nativeContainer.removeAllViews();
            nativeContainer.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            // A MediaView fills the container, centred, with the AdOptionsView in the bottom end
            // corner above it.
            MediaView mediaView = new MediaView(activity);
            nativeContainer.addView(mediaView, params);

            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.END;
            // The NativeAdLayout is only passed to the AdOptionsView and is never added to the
            // view tree here.
            NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
            nativeContainer.addView(adOptionsView, params);

            List<View> clickableViews = new ArrayList<>();
            // The whole container is the single clickable view.
            clickableViews.add(nativeContainer);
            nativeAd.registerViewForInteraction(nativeContainer, mediaView, clickableViews);

            if(nativeCallback != null) {
                // onAdLoaded is reported when the ad is put on screen, not when its load finishes.
                nativeCallback.onAdLoaded(new JSONObject());
            }
        } else {
            loadNativeAd();
        }
    }
}
