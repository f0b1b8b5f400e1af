/*
 * Wraps a call to UnityBridge.onBackPressed so that it happens only when run() executes.
 */
package app.bridge;

class BackPressedRunnable implements Runnable {
    final UnityBridge bridge;

    BackPressedRunnable(UnityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.onBackPressed();
    }
}
