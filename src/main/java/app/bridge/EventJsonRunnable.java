/*
 * Delivers an event name and optional JSON to the bridge's listener on the Handler's thread when
 * dispatchEvent is called from elsewhere. A null json becomes an empty string.
 */
package app.bridge;

import org.json.JSONObject;

class EventJsonRunnable implements Runnable
{
    final UnityBridge bridge;
    final String name;
    final JSONObject json;
    EventJsonRunnable(UnityBridge bridge, String name, JSONObject json)
    {
        this.bridge = bridge;
        this.name = name;
        this.json = json;
    }
    @Override
    public void run()
    {
        bridge.listener.onEvent(name, json != null ? json.toString() : "");
    }
}
