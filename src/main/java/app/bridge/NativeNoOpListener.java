/*
 * Listener that UnityAdBridge.detachView passes to showNative; each native-ad callback is dropped,
 * so none reaches the game.
 */
package app.bridge;

import org.json.JSONObject;

import app.ads.AdManager;

class NativeNoOpListener implements AdManager.AdListener {
    final UnityAdBridge bridge;

    NativeNoOpListener(UnityAdBridge bridge) {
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
