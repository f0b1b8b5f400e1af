/*
 * Carries a name and a callback id onto the UI thread, where run passes both to
 * UnityBridge.reportGenericCallback.
 */
package app.bridge;

class GenericCallbackRunnable implements Runnable
{
    final UnityBridge bridge;
    final String name;
    final int code;
    GenericCallbackRunnable(UnityBridge bridge, String name, int code)
    {
        this.bridge = bridge;
        this.name = name;
        this.code = code;
    }
    @Override
    public void run()
    {
        bridge.reportGenericCallback(name, code);
    }
}
