/*
 * Holds the state and defaults shared by ad providers: per-format ready and loading flags, the
 * caller's listeners, the config and the host activity. Its readiness queries start a load when
 * the format is not ready and then return the flag, so a caller can poll them. Because the load
 * and show methods here are empty, a provider that does not override them reports false. Provider
 * classes and their SDK callbacks in this package read and write these fields directly.
 */
package app.ads.item;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import app.ads.AdManager;
import app.ads.config.AdConfig;

public class BaseAdManager {
    protected final static String logTag = "AdManager";

    // State
    protected boolean bannerReady = false;
    protected boolean interReady = false;
    protected boolean rewardReady = false;
    protected boolean nativeReady = false;
    protected boolean videoReady = false;

    protected boolean bannerLoading = false;
    protected boolean interLoading = false;
    protected boolean rewardLoading = false;
    protected boolean nativeLoading = false;
    protected boolean videoLoading = false;

    /**
     * Set when a banner has been asked for, so load callbacks can show a banner that arrives after
     * the request.
     */
    protected boolean bannerRequested = false;

    /**
     * Written by reward and play callbacks to record whether the last video counted as watched.
     */
    protected boolean videoCompleted = false;

    // Base
    protected boolean initialized = false;
    protected Activity activity;
    protected boolean debug = false;

    // Callback
    protected AdManager.AdListener bannerCallback;
    protected AdManager.AdListener interCallback;
    protected AdManager.AdListener rewardCallback;
    protected AdManager.AdListener nativeCallback;
    protected AdManager.AdListener videoCallback;

    public AdConfig config = new AdConfig();

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getName() {
        return "Base";
    }

    /**
     * The load is started only when not ready, and the flag is read right after it. Where loading
     * is asynchronous, the first call therefore returns false while the load it began is pending.
     */
    public boolean isBannerReady() {
        if (!bannerReady)
            loadBannerAd();

        return bannerReady;
    }

    public boolean isRewardAvailable() {
        return false;
    }

    public boolean isRewardReady() {
        if (!rewardReady)
            loadRewardedAd();

        return rewardReady;
    }

    public boolean isInterReady() {
        if (!interReady)
            loadInterAd();

        return interReady;
    }

    public boolean isNativeReady() {
        if (!nativeReady)
            loadNativeAd();

        return nativeReady;
    }

    public boolean isVideoReady() {
        if (!videoReady)
            loadVideoAd();

        return videoReady;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void loadBannerAd() {
    }

    public void loadRewardedAd() {
    }

    public void loadInterAd() {
    }

    public void loadNativeAd() {
    }

    public void loadVideoAd() {
    }

    public void destroyBanner() {
    }

    public void hideBanner() {
    }

    public void hideNative() {
    }

    public void hideFloat() {
    }

    public void showBanner(AdManager.AdListener callback) {
    }

    public void showInter(AdManager.AdListener callback) {
    }

    public void showNative(ViewGroup container, AdManager.AdListener callback) {
    }

    public void showVideo(AdManager.AdListener callback) {
    }

    public void showFloat(ViewGroup container, AdManager.AdListener callback) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
