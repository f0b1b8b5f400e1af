// Stand-in for the Audience Network SDK: banner view that loads itself and logs an impression when shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private boolean impressionLogged;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fill = placementId != null && !placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fill) {
                loaded = true;
                impressionLogged = false;
                listener.onAdLoaded(this);
                // Already on screen (reloaded in place): the new ad is seen right away.
                if (isAttachedToWindow()) logImpression();
            } else {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpression();
    }

    // One impression per loaded ad, once the banner is in a window.
    private void logImpression() {
        if (!loaded || impressionLogged) return;
        impressionLogged = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLoggingImpression(this);
        });
    }
}
