// Stand-in for the Audience Network SDK: full-screen interstitial that loads, then plays once per load.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Dismissal fires at once here, not when the user closes the ad.
     */
    @Override
    Runnable[] showEvents() {
        return new Runnable[] {
            () -> listener.onInterstitialDisplayed(this),
            () -> listener.onLoggingImpression(this),
            () -> listener.onInterstitialDismissed(this)
        };
    }
}
