/*
 * Wraps a call to UnityBridge.openMarketPage so that it happens only when run() executes.
 */
package app.bridge;

class MarketPageRunnable implements Runnable {
    final UnityBridge bridge;

    MarketPageRunnable(UnityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.openMarketPage();
    }
}
