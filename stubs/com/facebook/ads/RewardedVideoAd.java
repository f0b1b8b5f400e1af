// Stand-in for the Audience Network SDK: rewarded video that loads, then plays to completion once per load.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fill = placementId != null && !placementId.isEmpty();
        post(() -> {
            if (listener == null) return;
            if (fill) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        if (!loaded) return false;
        // Showing uses up the loaded ad.
        loaded = false;
        post(() -> {
            if (listener != null) listener.onLoggingImpression(this);
        });
        post(() -> {
            if (listener != null) listener.onRewardedVideoCompleted();
        });
        post(() -> {
            if (listener != null) listener.onRewardedVideoClosed();
        });
        return true;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
