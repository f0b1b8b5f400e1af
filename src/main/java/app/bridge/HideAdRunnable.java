package app.bridge;

/**
 * Runnable that calls the bridge's onDestroy hook, posted to the UI thread by showInterstitialAd.
 */
class HideAdRunnable implements Runnable
{
    final UnityBridge bridge;
    HideAdRunnable(UnityBridge bridge)
    {
        this.bridge = bridge;
    }
    @Override
    public void run()
    {
        bridge.onDestroy();
    }
}
