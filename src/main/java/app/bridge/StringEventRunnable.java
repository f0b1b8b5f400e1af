/*
 * Passes its stored string to bridge.onStringEvent when run; UnityAdBridge ignores the string and
 * shows the banner.
 */
package app.bridge;

class StringEventRunnable implements Runnable {
    final UnityBridge bridge;
    final String arg;

    StringEventRunnable(UnityBridge bridge, String arg) {
        this.bridge = bridge;
        this.arg = arg;
    }

    @Override
    public void run() {
        bridge.onStringEvent(arg);
    }
}
