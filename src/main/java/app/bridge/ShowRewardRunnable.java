package app.bridge;

/**
 * Runnable that calls the bridge's onResume hook, posted by showFeedAd.
 */
class ShowRewardRunnable implements Runnable
{
    final UnityBridge bridge;
    ShowRewardRunnable(UnityBridge bridge)
    {
        this.bridge = bridge;
    }
    @Override
    public void run()
    {
        bridge.onResume();
    }
}
