// Stand-in for the Audience Network SDK: rewarded video events on top of the common ones.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
