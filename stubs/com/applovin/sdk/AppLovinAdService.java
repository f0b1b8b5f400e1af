// Stand-in for the AppLovin SDK: loads ads of a given size.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // This always fills, whatever the size; the real service can report failedToReceiveAd.
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(new AppLovinAd()));
    }
}
