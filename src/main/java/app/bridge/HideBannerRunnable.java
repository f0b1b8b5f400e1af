package app.bridge;

/**
 * Runnable that calls the bridge's onStart hook, posted by showPopupAd.
 */
class HideBannerRunnable implements Runnable
{
    final UnityBridge bridge;
    HideBannerRunnable(UnityBridge bridge)
    {
        this.bridge = bridge;
    }
    @Override
    public void run()
    {
        bridge.onStart();
    }
}
