/*
 * Drives the static UnityAds API for interstitial and rewarded video, using config.interId and
 * config.videoId as placement ids, and the static block registers one instance with AdManager.
 * init starts the SDK and adds one UnityAdsListener, setting initialized only when appId is
 * non-empty. Each load method then also needs no running load and a non-empty placement id before
 * calling UnityAds.load, and the listener clears the loading flags on ready or error. The show
 * methods read readiness from the SDK per placement and fall back to a load.
 */
package app.ads.item;

import app.ads.AdManager;
import app.ads.AdManager.AdListener;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.UnityAds;

public class UnityAdapter extends BaseAdManager {

    static {
        AdManager.getInstance().addAd(new UnityAdapter());
    }

    private static final String NETWORK_NAME = "Unity";

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

    @Override
    public boolean isRewardAvailable() {
        return true;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        if (debug) Log.i("AdManager", "[Unity] Init Ad - " + config.toString());

        if (config.appId == null || config.appId.isEmpty()) {
            return;
        }

        UnityAds.initialize(this.activity, config.appId);
        UnityAds.addListener(new UnityAdsListener(this));
        initialized = true;
    }

    @Override
    public void showInter(AdListener callback) {
        if (debug) Log.i("AdManager", "[Unity] showInter");

        interCallback = callback;
        // Uses the SDK's per-placement readiness, not interReady.
        if (UnityAds.isReady(config.interId)) {
            UnityAds.show(activity, config.interId);
        } else {
            loadInterAd();
        }
    }

    @Override
    public void showVideo(AdListener callback) {
        if (debug) Log.i("AdManager", "[Unity] showVideo");

        videoCallback = callback;
        if (UnityAds.isReady(config.videoId)) {
            UnityAds.show(activity, config.videoId);
        } else {
            loadVideoAd();
        }
    }

    @Override
    public boolean isVideoReady() {
        if (debug) Log.i("AdManager", "[Unity] isVideoReady:" + videoReady);
        // Unlike showVideo, this returns the cached flag that UnityAdsListener sets on ready, and
        // starts a load when the video is neither ready nor loading.
        if (!videoReady && !videoLoading) {
            loadVideoAd();
        }
        return videoReady;
    }

    @Override
    public void loadInterAd() {
        if (!initialized) return;
        if (interLoading) return;

        if (debug) Log.i("AdManager", "[Unity] loadInterAds");

        if (config.interId == null || config.interId.isEmpty()) return;

        interReady = false;
        interLoading = true;
        UnityAds.load(config.interId);
    }

    @Override
    public void loadVideoAd() {
        if (!initialized) return;
        if (videoLoading) return;

        if (debug) Log.i("AdManager", "[Unity] loadRewardAds");

        if (config.videoId == null || config.videoId.isEmpty()) return;

        // videoReady is cleared until onUnityAdsReady reports this placement again.
        videoReady = false;
        videoLoading = true;
        UnityAds.load(config.videoId);
    }
}
