// Stand-in for the AppLovin SDK: a banner view that loads and displays an ad for its zone.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends FrameLayout {
    private static final int NO_ZONE = -1;
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private boolean destroyed;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    // Clicks never happen here, so the listener is not kept.
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    // Posts adReceived then adDisplayed for a non-empty zone, failedToReceiveAd otherwise;
    // nothing is delivered once the view is destroyed.
    public void loadNextAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (zoneId == null || zoneId.isEmpty()) {
            handler.post(() -> {
                if (!destroyed && loadListener != null) loadListener.failedToReceiveAd(NO_ZONE);
            });
            return;
        }
        AppLovinAd ad = new AppLovinAd();
        handler.post(() -> {
            if (!destroyed && loadListener != null) loadListener.adReceived(ad);
        });
        handler.post(() -> {
            if (!destroyed && displayListener != null) displayListener.adDisplayed(ad);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
