/*
 * Runs bridge.onPause(), which UnityAdBridge overrides to hide the banner ad.
 */
package app.bridge;

class PauseRunnable implements Runnable {
    final UnityBridge bridge;

    PauseRunnable(UnityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.onPause();
    }
}
