/*
 * Wraps a call to bridge.showToast with the stored text, made only when run() executes.
 */
package app.bridge;

class ToastRunnable implements Runnable {
    final UnityBridge bridge;
    final String arg;

    ToastRunnable(UnityBridge bridge, String arg) {
        this.bridge = bridge;
        this.arg = arg;
    }

    @Override
    public void run() {
        bridge.showToast(arg);
    }
}
