/*
 * Holds a text and loaded and closed codes, and when run passes them unchanged to
 * UnityBridge.onBannerMoved, so that call can be queued as a Runnable.
 */
package app.bridge;

class BannerMovedRunnable implements Runnable {
    final UnityBridge bridge;
    final String text;
    final int loadedCode;
    final int closedCode;

    BannerMovedRunnable(UnityBridge bridge, String text, int loadedCode, int closedCode) {
        this.bridge = bridge;
        this.text = text;
        this.loadedCode = loadedCode;
        this.closedCode = closedCode;
    }

    @Override
    public void run() {
        bridge.onBannerMoved(text, loadedCode, closedCode);
    }
}
