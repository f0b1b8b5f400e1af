/*
 * Delivers a callback id and optional JSON to the bridge's listener on the Handler's thread.
 * dispatchCallback posts it from other threads, and a null json arrives as an empty string.
 */
package app.bridge;

import org.json.JSONObject;

class CallbackJsonRunnable implements Runnable
{
    final UnityBridge bridge;
    final int callbackId;
    final JSONObject json;
    CallbackJsonRunnable(UnityBridge bridge, int callbackId, JSONObject json)
    {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.json = json;
    }
    @Override
    public void run()
    {
        bridge.listener.onCallback(callbackId, json != null ? json.toString() : "");
    }
}
