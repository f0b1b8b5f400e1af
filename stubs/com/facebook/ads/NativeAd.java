// Stand-in for the Audience Network SDK: native ad that loads its media and is bound to the app's views.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fill = placementId != null && !placementId.isEmpty();
        post(() -> {
            if (listener == null) return;
            if (fill) {
                listener.onMediaDownloaded(this);
                // The media callback may have destroyed this ad.
                if (listener != null) listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        this.clickableViews = clickableViews;
        // A click on any of the given views is reported as a click on the ad.
        for (View v : clickableViews) {
            v.setOnClickListener(clicked -> post(() -> {
                if (listener != null) listener.onAdClicked(this);
            }));
        }
    }

    public void unregisterView() {
        if (clickableViews == null) return;
        for (View v : clickableViews) {
            v.setOnClickListener(null);
        }
        clickableViews = null;
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
