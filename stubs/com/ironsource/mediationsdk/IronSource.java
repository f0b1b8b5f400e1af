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
            post(() -> {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_NOT_INITIALIZED, "Interstitial not initialized"));
                }
            });
            return;
        }
        post(() -> {
            interstitialReady = true;
            if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            post(() -> {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError(ERROR_NO_AD, "No interstitial loaded"));
                }
            });
            return;
        }
        interstitialReady = false;
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdOpened();
        });
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdShowSucceeded();
        });
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdClosed();
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        if (!rewardedVideoAvailable) {
            post(() -> {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_NO_AD, "No rewarded video available"));
                }
            });
            return;
        }
        rewardedVideoAvailable = false;
        post(() -> {
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdOpened();
        });
        post(() -> {
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdStarted();
        });
        post(() -> {
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdEnded();
        });
        post(() -> {
            // showRewardedVideo takes no placement name, so the default one is reported.
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("default"));
        });
        post(() -> {
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdClosed();
        });
        // The SDK reloads rewarded video by itself after each show.
        postRewardedAvailable();
    }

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

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    private static void postRewardedAvailable() {
        post(() -> {
            rewardedVideoAvailable = true;
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
