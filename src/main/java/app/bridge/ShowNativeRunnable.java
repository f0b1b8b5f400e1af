package app.bridge;

/**
 * Runnable that calls the bridge's onRestart hook, posted by showPrivacyAd.
 */
class ShowNativeRunnable implements Runnable
{
    final UnityBridge bridge;
    ShowNativeRunnable(UnityBridge bridge)
    {
        this.bridge = bridge;
    }
    @Override
    public void run()
    {
        bridge.onRestart();
    }
}
