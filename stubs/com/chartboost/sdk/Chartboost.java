// Stand-in for the Chartboost SDK: static entry point that tracks cached locations and posts delegate events.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class Chartboost {
    // No call sets a reward amount, so each completed rewarded video reports 1.
    private static final int REWARD = 1;

    private static ChartboostDelegate delegate;
    private static boolean started;
    private static final Set<String> cachedInterstitials = new HashSet<>();
    private static final Set<String> cachedRewardedVideos = new HashSet<>();

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void startWithAppId(Context context, String appId, String appSignature) {
        if (appId == null || appId.isEmpty() || appSignature == null || appSignature.isEmpty()) return;
        started = true;
        cachedInterstitials.clear();
        cachedRewardedVideos.clear();
        post(d -> d.didInitialize());
    }

    public static void cacheInterstitial(String location) {
        CBImpressionError error = cacheError(location);
        if (error != null) {
            post(d -> d.didFailToLoadInterstitial(location, error));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> cachedInterstitials.add(location));
        post(d -> d.didCacheInterstitial(location));
    }

    /**
     * Unlike Chartboost, shouldDisplayInterstitial is never asked and willDisplayInterstitial
     * never fires, so a delegate returning false does not stop the show.
     */
    public static void showInterstitial(String location) {
        // A show consumes the cached ad for that location.
        if (!cachedInterstitials.remove(location)) {
            post(d -> d.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND));
            return;
        }
        post(d -> d.didDisplayInterstitial(location));
        post(d -> d.didDismissInterstitial(location));
        post(d -> d.didCloseInterstitial(location));
    }

    public static void cacheRewardedVideo(String location) {
        CBImpressionError error = cacheError(location);
        if (error != null) {
            post(d -> d.didFailToLoadRewardedVideo(location, error));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> cachedRewardedVideos.add(location));
        post(d -> d.didCacheRewardedVideo(location));
    }

    public static void showRewardedVideo(String location) {
        if (!cachedRewardedVideos.remove(location)) {
            post(d -> d.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND));
            return;
        }
        post(d -> d.didDisplayRewardedVideo(location));
        post(d -> d.didCompleteRewardedVideo(location, REWARD));
        post(d -> d.didDismissRewardedVideo(location));
        post(d -> d.didCloseRewardedVideo(location));
    }

    private static CBImpressionError cacheError(String location) {
        if (!started) return CBImpressionError.INTERNAL;
        if (location == null || location.isEmpty()) return CBImpressionError.INVALID_LOCATION;
        return null;
    }

    // Delivers one event to the delegate set at the time it runs; with no delegate it is dropped.
    private static void post(Consumer<ChartboostDelegate> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delegate != null) event.accept(delegate);
        });
    }
}
