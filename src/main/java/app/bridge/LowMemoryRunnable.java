/*
 * Wraps a call to UnityBridge.onLowMemory so that it happens only when run() executes.
 */
package app.bridge;

class LowMemoryRunnable implements Runnable {
    final UnityBridge bridge;

    LowMemoryRunnable(UnityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.onLowMemory();
    }
}
