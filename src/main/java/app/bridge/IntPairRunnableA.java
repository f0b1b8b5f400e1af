package app.bridge;

/**
 * Calls onBannerMoved with the captured text and both callback codes when run. In UnityAdBridge
 * this shows a video ad.
 */
class IntPairRunnableA implements Runnable {
    final UnityBridge bridge;
    final String text;
    final int firstCode;
    final int secondCode;

    IntPairRunnableA(UnityBridge bridge, String text, int firstCode, int secondCode) {
        this.bridge = bridge;
        this.text = text;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
    }

    @Override
    public void run() {
        bridge.onBannerMoved(text, firstCode, secondCode);
    }
}
