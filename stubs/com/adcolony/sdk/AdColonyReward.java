// Stand-in for the AdColony SDK: the reward handed to onReward after a shown ad.
package com.adcolony.sdk;

public class AdColonyReward {
    AdColonyReward() {
    }
}
