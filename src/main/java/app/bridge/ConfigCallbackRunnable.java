/*
 * On the UI thread, run makes UnityBridge.reportConfigCallback answer, using the stored int as the
 * callback id.
 */
package app.bridge;

class ConfigCallbackRunnable implements Runnable
{
    final UnityBridge bridge;
    final int code;
    ConfigCallbackRunnable(UnityBridge bridge, int code)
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
