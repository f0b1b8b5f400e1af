// Stand-in for the IronSource SDK: static entry point that tracks init and loads and posts listener events.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class IronSource {

    public enum AD_UNIT {
        INTERSTITIAL,
        REWARDED_VIDEO,
        BANNER
    }

    // Error codes used by this stand-in.
    private static final int ERROR_NOT_INITIALIZED = 1;
    private static final int ERROR_NO_AD = 2;

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static List<AD_UNIT> initializedUnits = Arrays.asList();
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (appKey == null || appKey.isEmpty()) return;

        initializedUnits = Arrays.asList(adUnits);
        interstitialReady = false;
        rewardedVideoAvailable = false;
        // Rewarded video needs no explicit load: it becomes available once init is done.
        if (initializedUnits.contains(AD_UNIT.REWARDED_VIDEO)) {
            postRewardedAvailable();
        }
    }

    public static void loadInterstitial() {
        if (!initializedUnits.contains(AD_UNIT.INTERSTITIAL)) {
            toInterstitial(l -> l.onInterstitialAdLoadFailed(new IronSourceError(ERROR_NOT_INITIALIZED, "Interstitial not initialized")));
            return;
        }
        // Every load fills here; the real SDK can fail when no ad is available.
        post(() -> interstitialReady = true);
        toInterstitial(InterstitialListener::onInterstitialAdReady);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            toInterstitial(l -> l.onInterstitialAdShowFailed(new IronSourceError(ERROR_NO_AD, "No interstitial loaded")));
            return;
        }
        interstitialReady = false;
        // All show events fire at once here; the real SDK closes only when the user dismisses the
        // ad.
        toInterstitial(InterstitialListener::onInterstitialAdOpened);
        toInterstitial(InterstitialListener::onInterstitialAdShowSucceeded);
        toInterstitial(InterstitialListener::onInterstitialAdClosed);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        if (!rewardedVideoAvailable) {
            toRewardedVideo(l -> l.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_NO_AD, "No rewarded video available")));
            return;
        }
        rewardedVideoAvailable = false;
        toRewardedVideo(RewardedVideoListener::onRewardedVideoAdOpened);
        toRewardedVideo(RewardedVideoListener::onRewardedVideoAdStarted);
        toRewardedVideo(RewardedVideoListener::onRewardedVideoAdEnded);
        // showRewardedVideo takes no placement name, so the default one is reported.
        toRewardedVideo(l -> l.onRewardedVideoAdRewarded(new Placement("default")));
        toRewardedVideo(RewardedVideoListener::onRewardedVideoAdClosed);
        // The SDK reloads rewarded video by itself after each show.
        postRewardedAvailable();
    }

    /**
     * The size is ignored here; the real SDK sizes the banner by it.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout layout) {
        boolean canLoad = initializedUnits.contains(AD_UNIT.BANNER) && !layout.destroyed;
        post(() -> {
            // A layout destroyed before delivery gets nothing.
            if (layout.destroyed || layout.bannerListener == null) return;
            if (canLoad) {
                layout.bannerListener.onBannerAdLoaded();
            } else {
                layout.bannerListener.onBannerAdLoadFailed(new IronSourceError(ERROR_NOT_INITIALIZED, "Banner not initialized"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        layout.destroyed = true;
    }

    /**
     * Empty in this stub, as is onResume; the real SDK follows the activity's lifecycle.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    private static void postRewardedAvailable() {
        post(() -> rewardedVideoAvailable = true);
        toRewardedVideo(l -> l.onRewardedVideoAvailabilityChanged(true));
    }

    // Each delivers one event to the listener set at the time it runs; with none it is dropped.
    private static void toInterstitial(Consumer<InterstitialListener> event) {
        post(() -> {
            if (interstitialListener != null) event.accept(interstitialListener);
        });
    }

    private static void toRewardedVideo(Consumer<RewardedVideoListener> event) {
        post(() -> {
            if (rewardedVideoListener != null) event.accept(rewardedVideoListener);
        });
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
