/*
 * Carries a string and an int onto the UI thread, where run passes both to
 * UnityBridge.reportIntCallback.
 */
package app.bridge;

class IntCallbackRunnable implements Runnable
{
    final UnityBridge bridge;
    final String name;
    final int code;
    IntCallbackRunnable(UnityBridge bridge, String name, int code)
    {
        this.bridge = bridge;
        this.name = name;
        this.code = code;
    }
    @Override
    public void run()
    {
        bridge.reportIntCallback(name, code);
    }
}
