/*
 * Wraps a call to UnityBridge.onConfigChanged so that it happens only when run() executes.
 */
package app.bridge;

class ConfigChangedRunnable implements Runnable {
    final UnityBridge bridge;

    ConfigChangedRunnable(UnityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.onConfigChanged();
    }
}
