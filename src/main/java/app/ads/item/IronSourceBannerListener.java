/*
 * Turns IronSource banner events into the adapter's banner flags and callbacks: a finished load,
 * good or failed, clears bannerLoading, and a good one may show the banner at once.
 */
package app.ads.item;

import android.util.Log;
import android.view.View;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import org.json.JSONObject;

class IronSourceBannerListener implements BannerListener {
    final IronSourceAdapter adapter;

    IronSourceBannerListener(IronSourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBannerAdLoaded() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - BannerAd] onBannerAdLoaded");

        adapter.bannerReady = true;
        adapter.bannerLoading = false;
        // show the banner now if it was requested while still loading
        if (adapter.bannerRequested && adapter.bannerLayout.getVisibility() != View.VISIBLE) {
            adapter.showBanner(adapter.bannerCallback);
        }
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        if (adapter.debug) Log.i("AdManager", "[IronSource - BannerAd] onBannerAdLoadFailed Code:" + error.getErrorCode() + " Msg:" + error.getErrorMessage());

        // No retry is made here; the next showBanner call starts another load.
        adapter.bannerReady = false;
        adapter.bannerLoading = false;
    }

    @Override
    public void onBannerAdClicked() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - BannerAd] onAdClicked");

        if (adapter.bannerCallback != null) {
            // A click is reported to the caller as onAdShown.
            adapter.bannerCallback.onAdShown(new JSONObject());
        }
    }

    @Override
    public void onBannerAdScreenPresented() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - BannerAd] onBannerAdScreenPresented");
    }

    @Override
    public void onBannerAdScreenDismissed() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - BannerAd] onBannerAdScreenDismissed");
    }

    @Override
    public void onBannerAdLeftApplication() {
        if (adapter.debug) Log.i("AdManager", "[IronSource - BannerAd] onBannerAdLeftApplication");
    }
}
