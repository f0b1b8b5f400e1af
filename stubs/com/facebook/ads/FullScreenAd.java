// Stand-in for the Audience Network SDK: what its interstitial and rewarded video share (load, readiness, destroy).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    private boolean loaded;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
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

    /**
     * Always false here; the real SDK reports true once a loaded ad has expired.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    // Plays the ad's events in order, once per load.
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        for (Runnable event : showEvents()) {
            post(() -> {
                if (listener != null) event.run();
            });
        }
        return true;
    }

    abstract Runnable[] showEvents();

    public void destroy() {
        listener = null;
        loaded = false;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
