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

    /**
     * Empty in this stub; the real SDK tracks impressions and clicks on these views.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
        listener = null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
