/*
 * Receives every UnityAds event for both placements and routes it by comparing the zone id with
 * config.interId and config.videoId. The two checks are separate ifs, so an id equal to both
 * placements runs both branches. Ready events set the matching ready flag and end its load, start
 * events send onAdLoaded, and finish events send onAdClosed, drop the callback and start the next
 * load.
 */
package app.ads.item;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

class UnityAdsListener implements IUnityAdsListener {
    final UnityAdapter adapter;

    UnityAdsListener(UnityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
      if (adapter.debug) Log.i("AdManager", "[Unity] onUnityAdsError: " + error.toString() + " " + message);

      // An error names no placement, so both loading flags are cleared, which lets either load
      // method run again; the ready flags are left as they were.
      adapter.interLoading = false;
      adapter.videoLoading = false;
    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState state) {
        if (adapter.debug) Log.i("AdManager", "[Unity - UnityAdsListener] onUnityAdsFinish : " + zoneId + " Result : " + state);

        if (zoneId.equals(adapter.config.interId)) {
            if (adapter.debug) Log.i("AdManager", "[Unity - InterAd] onUnityAdsFinish");

            if (adapter.interCallback != null) {
                adapter.interCallback.onAdClosed(new JSONObject());
                adapter.interCallback = null;
            }
            // Reloads at once; loadInterAd clears interReady until the placement is ready again.
            adapter.loadInterAd();
        }

        if (zoneId.equals(adapter.config.videoId)) {
            if (adapter.debug) Log.i("AdManager", "[Unity - VideoAd] onUnityAdsFinish");

            // Only COMPLETED counts as rewarded; for example, a skipped video gives Status false.
            adapter.videoCompleted = (state == UnityAds.FinishState.COMPLETED);

            if (adapter.videoCallback != null) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("Status", adapter.videoCompleted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.videoCallback.onAdClosed(ret);
                // Dropped so a later finish event cannot report to this caller twice.
                adapter.videoCallback = null;
            }
            adapter.loadVideoAd();
        }
    }

    @Override
    public void onUnityAdsReady(String zoneId) {
        if (adapter.debug) Log.i("AdManager", "[Unity - UnityAdsListener] onUnityAdsReady : " + zoneId);

        if (zoneId.equals(adapter.config.interId)) {
            if (adapter.debug) Log.i("AdManager", "[Unity - InterAd] onUnityAdsReady");

            adapter.interReady = true;
            adapter.interLoading = false;
        }

        if (zoneId.equals(adapter.config.videoId)) {
            if (adapter.debug) Log.i("AdManager", "[Unity - VideoAd] onUnityAdsReady");

            adapter.videoReady = true;
            adapter.videoLoading = false;
        }
    }

    @Override
    public void onUnityAdsStart(String zoneId) {
        if (adapter.debug) Log.i("AdManager", "[Unity - UnityAdsListener] onUnityAdsStart : " + zoneId);

        if (zoneId.equals(adapter.config.interId)) {
            if (adapter.debug) Log.i("AdManager", "[Unity - InterAd] onUnityAdsStart");
            if (adapter.interCallback != null) {
                adapter.interCallback.onAdLoaded(new JSONObject());
            }
        }

        if (zoneId.equals(adapter.config.videoId)) {
            if (adapter.debug) Log.i("AdManager", "[Unity - VideoAd] onUnityAdsStart");

            // Cleared at start so the result of an earlier video cannot carry over.
            adapter.videoCompleted = false;
            if (adapter.videoCallback != null) {
                adapter.videoCallback.onAdLoaded(new JSONObject());
            }
        }
    }
}
