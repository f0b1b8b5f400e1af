package app.bridge;

/**
 * Forwards the stored string to onStringEvent when run.
 */
class StringArgRunnableB implements Runnable {
    final UnityBridge bridge;
    final String arg;

    StringArgRunnableB(UnityBridge bridge, String arg) {
        this.bridge = bridge;
        this.arg = arg;
    }

    @Override
    public void run() {
        bridge.onStringEvent(arg);
    }
}
