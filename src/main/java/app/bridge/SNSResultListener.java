/*
 * Sends an SNS result to the game under the callback code given at construction;
 * UnityAdBridge.reportIntCallbackAlt creates one per connect call.
 */
package app.bridge;

import org.json.JSONObject;

import app.social.SNSManager;

class SNSResultListener implements SNSManager.SNSCallback {
    final int code;
    final UnityAdBridge bridge;

    SNSResultListener(UnityAdBridge bridge, int code) {
        this.bridge = bridge;
        this.code = code;
    }

    @Override
    public void onResult(JSONObject data) {
        bridge.dispatchCallback(code, data);
    }
}
