/*
 * UnityAdBridge.reportConfigCallback passes this to fetchConfig, so each fetched config reaches
 * the game as a Config.Update event.
 */
package app.bridge;

import org.json.JSONObject;

import app.config.ConfigManager;

class ConfigUpdateListener implements ConfigManager.ConfigCallback {
    final UnityAdBridge bridge;

    ConfigUpdateListener(UnityAdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onConfigFetched(JSONObject data) {
        bridge.dispatchEvent("Config.Update", data);
    }
}
