package app.bridge;

import org.json.JSONObject;

import app.ads.AdManager;

/**
 * Sends firstCode to the game when an ad loads and secondCode when it closes. The shown event is
 * ignored.
 */
class ResultRoutingListener implements AdManager.AdListener {
    final UnityAdBridge bridge;
    final int firstCode;
    final int secondCode;

    ResultRoutingListener(UnityAdBridge bridge, int firstCode, int secondCode) {
        this.bridge = bridge;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
    }

    @Override
    public void onAdLoaded(JSONObject data) {
        bridge.dispatchCallback(firstCode, data);
    }

    @Override
    public void onAdShown(JSONObject data) {
    }

    @Override
    public void onAdClosed(JSONObject data) {
        bridge.dispatchCallback(secondCode, data);
    }
}
