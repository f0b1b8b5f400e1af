// Stand-in for the AppLovin SDK: shows a loaded interstitial ad and reports its events.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener videoListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    // Clicks never happen here, so the listener is not kept.
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        videoListener = listener;
    }

    // Posts displayed, video began/ended (when a video listener is set), then hidden.
    public void showAndRender(AppLovinAd ad) {
        if (ad == null) return;
        AppLovinAdDisplayListener display = displayListener;
        AppLovinAdVideoPlaybackListener video = videoListener;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (display != null) display.adDisplayed(ad);
        });
        if (video != null) {
            handler.post(() -> video.videoPlaybackBegan(ad));
            handler.post(() -> video.videoPlaybackEnded(ad, 100, true));
        }
        handler.post(() -> {
            if (display != null) display.adHidden(ad);
        });
    }
}
