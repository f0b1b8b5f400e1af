/*
 * Carries a name and a callback id onto the UI thread, where run passes both to
 * UnityBridge.reportCallbackId.
 */
package app.bridge;

class CallbackIdRunnable implements Runnable
{
    final UnityBridge bridge;
    final String name;
    final int code;
    CallbackIdRunnable(UnityBridge bridge, String name, int code)
    {
        this.bridge = bridge;
        this.name = name;
        this.code = code;
    }
    @Override
    public void run()
    {
        bridge.reportCallbackId(name, code);
    }
}
