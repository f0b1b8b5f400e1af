/*
 * Adapts the Chartboost SDK to the AdManager registry for interstitial and rewarded video ads. A
 * static initializer registers one instance when the class is initialized. init starts the SDK,
 * and the inner delegate receives its callbacks. Readiness lives in shared flags: each load method
 * sets its loading flag and issues a cache request, and the delegate's cache and failure callbacks
 * clear that flag and set or clear the ready flag. Show methods store the caller's listener, which
 * the delegate notifies on display, click and dismiss, then drops before starting the next
 * preload.
 */
package app.ads.item;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import org.json.JSONObject;

import app.ads.AdManager;

public class ChartboostAdapter extends BaseAdManager {
    private static final String providerName = "Chartboost";

    static {
        // Runs once when the class is initialized, so the adapter is registered with the AdManager
        // singleton only if something loads this class. The registered instance is separate from
        // any instance created through the public constructor.
        AdManager.getInstance().addAd(new ChartboostAdapter());
    }

    public ChartboostAdapter() {
        super();
    }

    @Override
    public void init(Activity act) {
        // Runs before the checks below, which read config and activity; this class assigns neither
        // field itself.
        super.init(act);
        if (this.debug) {
            Log.i("AdManager", "[Chartboost] Init Ad - " + this.config.toString());
        }
        // The SDK is started only when both the app id and the signature are non-null and
        // non-empty. Otherwise no delegate is attached and didInitialize never fires. In this
        // class, initialized is set only there, so every load method returns early.
        if (this.config.appId != null && !this.config.appId.isEmpty() && this.config.appSignature != null && !this.config.appSignature.isEmpty()) {
            // The delegate is installed before startWithAppId, so the initialization callback and
            // later cache callbacks have a receiver.
            Chartboost.setDelegate(new ChartboostListener());
            Chartboost.startWithAppId(this.activity.getApplicationContext(), this.config.appId, this.config.appSignature);
        }
    }

    @Override
    public boolean isRewardAvailable() {
        // Returns true without consulting videoReady or initialized; rewarded readiness is tracked
        // in isVideoReady.
        return true;
    }

    @Override
    public void showInter(AdManager.AdListener listener) {
        if (this.debug) {
            Log.i("AdManager", "[Chartboost] showInter");
        }
        // The listener is kept until didDismissInterstitial reports onAdClosed and clears it. A
        // second showInter before dismissal replaces it, so the first listener never receives a
        // close event.
        this.interCallback = listener;
        Chartboost.showInterstitial(this.config.interLocation);
    }

    @Override
    public void showVideo(AdManager.AdListener listener) {
        if (this.debug) {
            Log.i("AdManager", "[Chartboost] showVideo");
        }
        // Kept for the delegate's display, click and dismiss callbacks. didDismissRewardedVideo
        // sends onAdClosed with the completion status and then clears it.
        this.videoCallback = listener;
        Chartboost.showRewardedVideo(this.config.videoLocation);
    }

    @Override
    public boolean isVideoReady() {
        if (this.debug) {
            Log.i("AdManager", "[Chartboost] isVideoReady:" + this.videoReady);
        }
        // Before SDK initialization completes, reports not ready without trying a load, since
        // loadVideoAd would return early anyway.
        if (!this.initialized) {
            return false;
        }
        // Polling doubles as a preload trigger. Example: after a failed load, videoReady and
        // videoLoading are both false, so loadVideoAd runs and this call still returns false.
        // Calls made before didCacheRewardedVideo see videoLoading true and just return false.
        if (!this.videoReady && !this.videoLoading) {
            this.loadVideoAd();
        }
        return this.videoReady;
    }

    @Override
    public void loadInterAd() {
        if (!this.initialized) {
            return;
        }
        // The loading flag suppresses duplicate cache requests until didCacheInterstitial or
        // didFailToLoadInterstitial clears it.
        if (this.interLoading) {
            return;
        }
        if (this.debug) {
            Log.i("AdManager", "[Chartboost] loadInterAds");
        }
        // With no interstitial location configured, nothing is requested and both flags keep their
        // values.
        if (this.config.interLocation != null && !this.config.interLocation.isEmpty()) {
            this.interLoading = true;
            // interReady stays false until didCacheInterstitial sets it again for the new request.
            this.interReady = false;
            Chartboost.cacheInterstitial(this.config.interLocation);
        }
    }

    @Override
    public void loadVideoAd() {
        if (!this.initialized) {
            return;
        }
        if (this.videoLoading) {
            return;
        }
        if (this.debug) {
            Log.i("AdManager", "[Chartboost] loadRewardAds");
        }
        if (this.config.videoLocation != null && !this.config.videoLocation.isEmpty()) {
            // Follows the same pattern as loadInterAd. The flag pair is reset here and settled by
            // didCacheRewardedVideo or didFailToLoadRewardedVideo; an empty video location makes
            // this a no-op.
            this.videoLoading = true;
            this.videoReady = false;
            Chartboost.cacheRewardedVideo(this.config.videoLocation);
        }
    }

    @Override
    public String getName() {
        return ChartboostAdapter.providerName;
    }

    /**
     * Writes straight into the outer adapter's flags and callbacks; the more-apps and in-play
     * events are only logged.
     */
    private class ChartboostListener extends ChartboostDelegate {
        @Override
        public void didCacheInPlay(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost] " + "didCacheInPlay : " + location);
            }
        }

        @Override
        public void didCacheInterstitial(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "didCacheInterstitial : " + location);
            }
            // Settles the state set by loadInterAd: ready and no longer loading.
            ChartboostAdapter.this.interReady = true;
            ChartboostAdapter.this.interLoading = false;
        }

        @Override
        public void didCacheMoreApps(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - MoreAd] " + "didCacheMoreApps : " + location);
            }
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - VideoAd] " + "didCacheRewardedVideo : " + location);
            }
            ChartboostAdapter.this.videoReady = true;
            ChartboostAdapter.this.videoLoading = false;
        }

        @Override
        public void didClickInterstitial(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "didClickInterstitial : " + location);
            }
            // A click is forwarded to the stored listener as onAdShown; if no show is pending,
            // nothing happens.
            if (ChartboostAdapter.this.interCallback != null) {
                ChartboostAdapter.this.interCallback.onAdShown(new JSONObject());
            }
        }

        @Override
        public void didClickMoreApps(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - MoreAd] " + "didClickMoreApps : " + location);
            }
        }

        @Override
        public void didClickRewardedVideo(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - VideoAd] " + "didClickRewardedVideo : " + location);
            }
            if (ChartboostAdapter.this.videoCallback != null) {
                ChartboostAdapter.this.videoCallback.onAdShown(new JSONObject());
            }
        }

        @Override
        public void didCloseInterstitial(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "didCloseInterstitial : " + location);
            }
        }

        @Override
        public void didCloseMoreApps(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - MoreAd] " + "didCloseMoreApps : " + location);
            }
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - VideoAd] " + "didCloseRewardedVideo : " + location);
            }
        }

        @Override
        public void didCompleteInterstitial(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "didCompleteInterstitial : " + location);
            }
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - VideoAd] " + "didCompleteRewardedVideo : " + location + " Reward : " + reward);
            }
            // Read later by didDismissRewardedVideo to report whether the video finished; the
            // reward amount is only logged.
            ChartboostAdapter.this.videoCompleted = true;
        }

        @Override
        public void didDismissInterstitial(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "didDismissInterstitial : " + location);
            }
            // The listener is cleared after onAdClosed, so events from a later show do not reach
            // the old caller.
            if (ChartboostAdapter.this.interCallback != null) {
                ChartboostAdapter.this.interCallback.onAdClosed(new JSONObject());
                ChartboostAdapter.this.interCallback = null;
            }
            // Queues the next interstitial at once. When loadInterAd issues the cache request, it
            // resets interReady to false.
            ChartboostAdapter.this.loadInterAd();
        }

        @Override
        public void didDismissMoreApps(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - MoreAd] " + "didDismissMoreApps : " + location);
            }
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - VideoAd] " + "didDismissRewardedVideo : " + location);
            }
            if (ChartboostAdapter.this.videoCallback != null) {
                // Status carries videoCompleted. For example, display (false), then complete
                // (true), then dismiss gives {"Status":true}; dismissing before completion gives
                // false.
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("Status", ChartboostAdapter.this.videoCompleted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ChartboostAdapter.this.videoCallback.onAdClosed(jsonData);
                ChartboostAdapter.this.videoCallback = null;
            }
            // Starts the next rewarded preload whether or not a listener was attached.
            ChartboostAdapter.this.loadVideoAd();
        }

        @Override
        public void didDisplayInterstitial(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "didDisplayInterstitial : " + location);
            }
            // Display is reported to the listener as onAdLoaded.
            if (ChartboostAdapter.this.interCallback != null) {
                ChartboostAdapter.this.interCallback.onAdLoaded(new JSONObject());
            }
        }

        @Override
        public void didDisplayMoreApps(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - MoreAd] " + "didDisplayMoreApps : " + location);
            }
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - VideoAd] " + "didDisplayRewardedVideo : " + location);
            }
            // Resets the completion flag at the start of each playback, so a finish from an
            // earlier video cannot carry into this one's Status.
            ChartboostAdapter.this.videoCompleted = false;
            if (ChartboostAdapter.this.videoCallback != null) {
                ChartboostAdapter.this.videoCallback.onAdLoaded(new JSONObject());
            }
        }

        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost] " + "didFailToLoadInPlay : " + location + " Error : " + error.toString());
            }
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "didFailToLoadInterstitial : " + location + " Error : " + error.toString());
            }
            // Both flags are cleared so the next loadInterAd call is not blocked; nothing here
            // retries automatically.
            ChartboostAdapter.this.interReady = false;
            ChartboostAdapter.this.interLoading = false;
        }

        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - MoreAd] " + "didFailToLoadMoreApps : " + location + " Error : " + error.toString());
            }
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - VideoAd] " + "didFailToLoadRewardedVideo : " + location + " Error : " + error.toString());
            }

            // Also clears videoCompleted. The next isVideoReady call sees neither ready nor
            // loading and starts a new cache request.
            ChartboostAdapter.this.videoReady = false;
            ChartboostAdapter.this.videoCompleted = false;
            ChartboostAdapter.this.videoLoading = false;
        }

        @Override
        public void didFailToRecordClick(String location, CBError.CBClickError error) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost] " + "didFailToRecordClick : " + location + " Error : " + error.toString());
            }
        }

        @Override
        public void didInitialize() {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost] " + "didInitialize");
            }
            // Set before the loads, because each load method returns early while initialized is
            // false.
            ChartboostAdapter.this.initialized = true;
            // The banner, native and rewarded loads are inherited; this class overrides only the
            // interstitial and video loads.
            ChartboostAdapter.this.loadBannerAd();
            ChartboostAdapter.this.loadInterAd();
            ChartboostAdapter.this.loadVideoAd();
            ChartboostAdapter.this.loadNativeAd();
            ChartboostAdapter.this.loadRewardedAd();
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "shouldDisplayInterstitial : " + location);
            }
            // Every should-hook here returns true, so this adapter never holds back an SDK request
            // or display.
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - MoreAd] " + "shouldDisplayMoreApps : " + location);
            }
            return true;
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - VideoAd] " + "shouldDisplayRewardedVideo : " + location);
            }
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "shouldRequestInterstitial : " + location);
            }
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - MoreAd] " + "shouldRequestMoreApps : " + location);
            }
            return true;
        }

        @Override
        public void willDisplayInterstitial(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - InterAd] " + "willDisplayInterstitial : " + location);
            }
        }

        @Override
        public void willDisplayVideo(String location) {
            if (ChartboostAdapter.this.debug) {
                Log.i("AdManager", "[Chartboost - VideoAd] " + "willDisplayVideo : " + location);
            }
        }
    }
}
