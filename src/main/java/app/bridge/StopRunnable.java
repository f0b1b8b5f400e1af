/*
 * Runs bridge.onStop(), which UnityAdBridge overrides to initialize the ad SDK.
 */
package app.bridge;

class StopRunnable implements Runnable {
    final UnityBridge bridge;

    StopRunnable(UnityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.onStop();
    }
}
