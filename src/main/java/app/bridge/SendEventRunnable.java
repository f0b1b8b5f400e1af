package app.bridge;

/**
 * Carries a title and URL from openUrlInBrowser to onStringPair on the UI thread.
 */
class SendEventRunnable implements Runnable
{
    final UnityBridge bridge;
    final String first;
    final String second;
    SendEventRunnable(UnityBridge bridge, String first, String second)
    {
        this.bridge = bridge;
        this.first = first;
        this.second = second;
    }
    @Override
    public void run()
    {
        bridge.onStringPair(first, second);
    }
}
