// Stand-in for the AdColony SDK: receives the reward posted during a show.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
