/*
 * Receives banner events from the AdColony SDK and writes their outcome into the ready, loading
 * and view fields of the AdColonyAdapter it was built with. A filled request stores the view and,
 * if a banner was asked for while it loaded, shows it at once. An unfilled request only clears the
 * flags. A click is passed to the banner listener as onAdShown, and the other events only log when
 * debug is on.
 */
package app.ads.item;

import android.util.Log;
import android.view.View;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;

import org.json.JSONObject;

class AdColonyBannerListener extends AdColonyAdViewListener {
    final AdColonyAdapter manager;

    AdColonyBannerListener(AdColonyAdapter m) {
        manager = m;
    }

    @Override
    public void onClicked(AdColonyAdView ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - BannerAd] onClicked");
        if (manager.bannerCallback != null)
            manager.bannerCallback.onAdShown(new JSONObject());
    }

    @Override
    public void onClosed(AdColonyAdView ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - BannerAd] onClosed");
    }

    @Override
    public void onLeftApplication(AdColonyAdView ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - BannerAd] onLeftApplication");
    }

    @Override
    public void onOpened(AdColonyAdView ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - BannerAd] onOpened");
    }

    @Override
    public void onRequestFilled(AdColonyAdView ad) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - BannerAd] onRequestFilled");

        // A null view counts as not ready, and the short-circuit in the check below then keeps
        // getVisibility from being called on it.
        manager.bannerReady = (ad != null);
        manager.bannerLoading = false;
        manager.bannerView = ad;
        if (manager.bannerReady && manager.bannerRequested && manager.bannerView.getVisibility() != View.VISIBLE)
            manager.showBanner(manager.bannerCallback);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        if (manager.debug) Log.i(BaseAdManager.logTag, "[AdColony - BannerAd] onRequestNotFilled");

        manager.bannerReady = false;
        manager.bannerLoading = false;
    }
}
