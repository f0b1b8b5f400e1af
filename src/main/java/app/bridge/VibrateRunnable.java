package app.bridge;

/**
 * Posted by vibrateDuration; the value is passed on as a callback id, not a duration.
 */
class VibrateRunnable implements Runnable
{
    final UnityBridge bridge;
    final int code;
    VibrateRunnable(UnityBridge bridge, int code)
    {
        this.bridge = bridge;
        this.code = code;
    }
    @Override
    public void run()
    {
        bridge.reportConfigCallback(code);
    }
}
