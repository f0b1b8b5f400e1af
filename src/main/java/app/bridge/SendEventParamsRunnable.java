package app.bridge;

/**
 * Carries text, file path and market URL from sendShareWithImage to shareContent on the UI thread.
 */
class SendEventParamsRunnable implements Runnable
{
    final UnityBridge bridge;
    final String first;
    final String second;
    final String third;
    SendEventParamsRunnable(UnityBridge bridge, String first, String second, String third)
    {
        this.bridge = bridge;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    @Override
    public void run()
    {
        bridge.shareContent(first, second, third);
    }
}
