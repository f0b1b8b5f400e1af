/*
 * Marks the AdColonyAdapter's video as completed when the AdColony SDK grants a reward, logging it
 * when debug is on; nothing here resets the flag.
 */
package app.ads.item;

import android.util.Log;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

class AdColonyVideoRewardListener implements AdColonyRewardListener {
    final AdColonyAdapter manager;

    AdColonyVideoRewardListener(AdColonyAdapter m) {
        manager = m;
    }

    @Override
    public void onReward(AdColonyReward reward) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - VideoAd] onReward");
        manager.videoCompleted = true;
    }
}
