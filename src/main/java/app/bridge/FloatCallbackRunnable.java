/*
 * Carries a name and a callback id onto the UI thread, where run passes both to
 * UnityBridge.reportFloatCallback.
 */
package app.bridge;

class FloatCallbackRunnable implements Runnable
{
    final UnityBridge bridge;
    final String name;
    final int code;
    FloatCallbackRunnable(UnityBridge bridge, String name, int code)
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
