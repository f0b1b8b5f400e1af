// Stand-in for the AdColony SDK: a filled full-screen ad that can be shown once.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    // Plays opened, reward (only when a reward listener is set), closed; a shown or destroyed ad does nothing.
    public boolean show() {
        if (used) return false;
        used = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onOpened(this));
        handler.post(() -> {
            AdColonyRewardListener rewardListener = AdColony.rewardListener;
            if (rewardListener != null) rewardListener.onReward(new AdColonyReward());
        });
        handler.post(() -> listener.onClosed(this));
        return true;
    }

    public boolean destroy() {
        used = true;
        return true;
    }
}
