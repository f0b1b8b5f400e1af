/*
 * Relays Facebook rewarded video events to a FacebookAdapter. An impression resets videoCompleted
 * and the completion event sets it. Closing reports the flag to videoCallback as Status, clears
 * the callback and asks the adapter to load the next video. Load results settle videoReady and
 * videoLoading.
 */
package app.ads.item;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import org.json.JSONObject;

class FacebookRewardedVideoListener implements RewardedVideoAdListener {
    final FacebookAdapter adHolder;

    FacebookRewardedVideoListener(FacebookAdapter adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - VideoAd] onAdClicked");
        }
        if (this.adHolder.videoCallback != null) {
            this.adHolder.videoCallback.onAdShown(new JSONObject());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - VideoAd] onAdLoaded");
        }
        this.adHolder.videoReady = true;
        this.adHolder.videoLoading = false;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - VideoAd] onError Code:" + error.getErrorCode() + " Msg:" + error.getErrorMessage());
        }
        // All three flags are cleared, so neither a pending load nor a stale completion survives
        // the error.
        this.adHolder.videoReady = false;
        this.adHolder.videoLoading = false;
        this.adHolder.videoCompleted = false;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - VideoAd] onLoggingImpression");
        }
        // Reset at each impression so a completion from an earlier video cannot carry into this
        // one; the impression is reported as onAdLoaded.
        this.adHolder.videoCompleted = false;
        if (this.adHolder.videoCallback != null) {
            this.adHolder.videoCallback.onAdLoaded(new JSONObject());
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - VideoAd] onRewardedVideoClosed");
        }
        if (this.adHolder.videoCallback != null) {
            JSONObject jsonData = new JSONObject();
            try {
                // Example: impression, then completion, then close gives {"Status":true}; closing
                // before completion gives false. A failure in put is only printed, and onAdClosed
                // still fires.
                jsonData.put("Status", this.adHolder.videoCompleted);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.adHolder.videoCallback.onAdClosed(jsonData);
            this.adHolder.videoCallback = null;
        }
        // The next load goes through the adapter's loadVideoAd, whereas the interstitial listener
        // calls loadAd on the ad itself.
        this.adHolder.loadVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (this.adHolder.debug) {
            Log.i("AdManager", "[Facebook - VideoAd] onRewardedVideoCompleted");
        }
        this.adHolder.videoCompleted = true;
    }
}
