/*
 * Holds an event name and a raw parameter map, and passes both to bridge.onParamsEvent when run.
 */
package app.bridge;

import java.util.HashMap;

class ParamsEventRunnable implements Runnable {
    final UnityBridge bridge;
    final String key;
    final HashMap params;

    ParamsEventRunnable(UnityBridge bridge, String key, HashMap params) {
        this.bridge = bridge;
        this.key = key;
        this.params = params;
    }

    @Override
    public void run() {
        bridge.onParamsEvent(key, params);
    }
}
