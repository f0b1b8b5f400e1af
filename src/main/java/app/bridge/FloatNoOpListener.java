/*
 * Listener that UnityAdBridge.attachView passes to showFloat; each float-ad callback is dropped,
 * so none reaches the game.
 */
package app.bridge;

import org.json.JSONObject;

import app.ads.AdManager;

class FloatNoOpListener implements AdManager.AdListener {
    final UnityAdBridge bridge;

    FloatNoOpListener(UnityAdBridge bridge) {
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
