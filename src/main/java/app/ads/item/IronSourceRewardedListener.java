/*
 * Follows one rewarded video from open to close and reports whether it paid out. Opening clears
 * videoCompleted and any parked callback, the rewarded event sets videoCompleted, and closing
 * sends onAdClosed with Status taken from it. When Status was false, the callback is parked in
 * unrewardedCallback so that a reward arriving later still reaches it. Availability events keep
 * videoReady current.
 */
package app.ads.item;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.json.JSONObject;

class IronSourceRewardedListener implements RewardedVideoListener {
    final IronSourceAdapter adapter;

    IronSourceRewardedListener(IronSourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - VideoAd] onRewardedVideoAdOpened");

        // Reset for each show so a reward from an earlier video does not count for this one.
        adapter.videoCompleted = false;
        // A callback still parked from an earlier video can no longer get a late reward.
        adapter.unrewardedCallback = null;
        if (adapter.videoCallback != null) {
            adapter.videoCallback.onAdLoaded(new JSONObject());
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - VideoAd] onRewardedVideoAdClosed");

        if (adapter.videoCallback != null) {
            JSONObject ret = new JSONObject();
            try {
                // Status is true only if the rewarded event arrived before close; a reward that
                // comes after it is reported by onRewardedVideoAdRewarded.
                ret.put("Status", adapter.videoCompleted);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.videoCallback.onAdClosed(ret);
            // Example: the close arrives before the reward, so the caller first gets Status false
            // and is parked, and the later reward then sends it a second close with Status true.
            // When the reward comes first, Status is true and nothing is parked.
            adapter.unrewardedCallback = adapter.videoCompleted ? null : adapter.videoCallback;
            adapter.videoCallback = null;
        }
        // loadVideoAd here only rereads availability from the SDK.
        adapter.loadVideoAd();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        if (adapter.debug) Log.i("AdManager", "[IronSource - VideoAd] onRewardedVideoAvailabilityChanged : " + available);

        adapter.videoReady = available;
        // Any availability answer ends the loading state.
        adapter.videoLoading = false;
    }

    @Override
    public void onRewardedVideoAdStarted() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - VideoAd] onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - VideoAd] onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        if (adapter.debug) Log.i("AdManager", "[IronSource - VideoAd] onRewardedVideoAdRewarded : " + placement);

        // Set even after the close; the next open clears it.
        adapter.videoCompleted = true;
        // A reward after the close reaches that video's callback as a second, rewarded close.
        if (adapter.unrewardedCallback != null) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("Status", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.unrewardedCallback.onAdClosed(ret);
            adapter.unrewardedCallback = null;
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        if (adapter.debug) Log.i("AdManager", "[IronSource - VideoAd] onRewardedVideoAdShowFailed : " + error.getErrorMessage());
        // Nothing was watched: the caller gets an unrewarded close.
        adapter.videoCompleted = false;
        // The close path also parks the callback, so a reward event after a failed show would
        // still reach it with Status true.
        onRewardedVideoAdClosed();
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        if (adapter.debug) Log.i("AdManager", "[IronSource - VideoAd] onRewardedVideoAdClicked : " + placement);

        if (adapter.videoCallback != null) {
            adapter.videoCallback.onAdShown(new JSONObject());
        }
    }
}
