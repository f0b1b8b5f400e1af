// Stand-in for the AppLovin SDK: a rewarded ad for one zone, preloaded then shown once.
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private static final int NO_ZONE = -1;
    private final String zoneId;
    // The preloaded ad not yet shown, or null.
    private AppLovinAd loadedAd;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(AppLovinAdLoadListener listener) {
        boolean fill = zoneId != null && !zoneId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadedAd = new AppLovinAd();
                if (listener != null) listener.adReceived(loadedAd);
            } else if (listener != null) {
                listener.failedToReceiveAd(NO_ZONE);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return loadedAd != null;
    }

    // Consumes the preloaded ad and posts displayed, video began/ended, reward verified, hidden.
    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd ad = loadedAd;
        if (ad == null) return;
        loadedAd = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (displayListener != null) displayListener.adDisplayed(ad);
        });
        handler.post(() -> {
            if (videoListener != null) videoListener.videoPlaybackBegan(ad);
        });
        handler.post(() -> {
            if (videoListener != null) videoListener.videoPlaybackEnded(ad, 100, true);
        });
        handler.post(() -> {
            if (rewardListener != null) rewardListener.userRewardVerified(ad, new HashMap<>());
        });
        handler.post(() -> {
            if (displayListener != null) displayListener.adHidden(ad);
        });
    }
}
