package app.bridge;

import org.json.JSONObject;

import app.ads.AdManager;

/**
 * Sends successCode to the game when an ad loads and failureCode when it closes. The shown event
 * is ignored.
 */
class CodeRoutingListener implements AdManager.AdListener {
    final UnityAdBridge bridge;
    final int successCode;
    final int failureCode;

    CodeRoutingListener(UnityAdBridge bridge, int successCode, int failureCode) {
        this.bridge = bridge;
        this.successCode = successCode;
        this.failureCode = failureCode;
    }

    @Override
    public void onAdLoaded(JSONObject data) {
        bridge.dispatchCallback(successCode, data);
    }

    @Override
    public void onAdShown(JSONObject data) {
    }

    @Override
    public void onAdClosed(JSONObject data) {
        bridge.dispatchCallback(failureCode, data);
    }
}
