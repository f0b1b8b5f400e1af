// Stand-in for the Audience Network SDK: rewarded video that loads, then plays to completion once per load.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Completion fires at once here, without the video playing through.
     */
    @Override
    Runnable[] showEvents() {
        return new Runnable[] {
            () -> listener.onLoggingImpression(this),
            () -> listener.onRewardedVideoCompleted(),
            () -> listener.onRewardedVideoClosed()
        };
    }
}
