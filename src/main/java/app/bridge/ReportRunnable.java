package app.bridge;

/**
 * Posted by showAdCallback; only the code reaches the listener as a callback id.
 */
class ReportRunnable implements Runnable
{
    final UnityBridge bridge;
    final String name;
    final int code;
    ReportRunnable(UnityBridge bridge, String name, int code)
    {
        this.bridge = bridge;
        this.name = name;
        this.code = code;
    }
    @Override
    public void run()
    {
        bridge.reportFloatCallback(name, code);
    }
}
