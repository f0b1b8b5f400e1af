/*
 * Captures a text and loaded and closed codes so UnityBridge.onBannerPlaced can run later with
 * them, wherever this Runnable is queued.
 */
package app.bridge;

class BannerPlacedRunnable implements Runnable {
    final UnityBridge bridge;
    final String text;
    final int loadedCode;
    final int closedCode;

    BannerPlacedRunnable(UnityBridge bridge, String text, int loadedCode, int closedCode) {
        this.bridge = bridge;
        this.text = text;
        this.loadedCode = loadedCode;
        this.closedCode = closedCode;
    }

    @Override
    public void run() {
        bridge.onBannerPlaced(text, loadedCode, closedCode);
    }
}
