package app.bridge;

import org.json.JSONObject;

import app.ads.AdManager;

/**
 * Sends loadedCode to the game when an ad loads and closedCode when it closes. The shown event is
 * ignored.
 */
class ResultRoutingListener implements AdManager.AdListener {
    final UnityAdBridge bridge;
    final int loadedCode;
    final int closedCode;

    ResultRoutingListener(UnityAdBridge bridge, int loadedCode, int closedCode) {
        this.bridge = bridge;
        this.loadedCode = loadedCode;
        this.closedCode = closedCode;
    }

    @Override
    public void onAdLoaded(JSONObject data) {
        bridge.dispatchCallback(loadedCode, data);
    }

    @Override
    public void onAdShown(JSONObject data) {
    }

    @Override
    public void onAdClosed(JSONObject data) {
        bridge.dispatchCallback(closedCode, data);
    }
}
