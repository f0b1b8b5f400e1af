package app.bridge;

/**
 * Calls onBannerPlaced with the captured text and both callback codes when run. In UnityAdBridge
 * this shows an interstitial ad.
 */
class IntPairRunnableB implements Runnable {
    final UnityBridge bridge;
    final String text;
    final int firstCode;
    final int secondCode;

    IntPairRunnableB(UnityBridge bridge, String text, int firstCode, int secondCode) {
        this.bridge = bridge;
        this.text = text;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
    }

    @Override
    public void run() {
        bridge.onBannerPlaced(text, firstCode, secondCode);
    }
}
