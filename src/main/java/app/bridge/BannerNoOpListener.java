/*
 * Used by UnityAdBridge.onStringEvent as the showBanner listener, so no banner load, show or close
 * event ever reaches the game.
 */
package app.bridge;

import org.json.JSONObject;

import app.ads.AdManager;

/**
 * Ad listener for showBanner that ignores every callback.
 */
class BannerNoOpListener implements AdManager.AdListener {
    final UnityAdBridge bridge;

    BannerNoOpListener(UnityAdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onAdLoaded(JSONObject data) {
    }

    @Override
    public void onAdShown(JSONObject data) {
    }

    @Override
    public void onAdClosed(JSONObject data) {
    }
}
