/*
 * Defers UnityBridge.reportIntCallbackAlt, with the name and code captured at construction, until
 * this Runnable is run.
 */
package app.bridge;

class IntCallbackAltRunnable implements Runnable
{
    final UnityBridge bridge;
    final String name;
    final int code;
    IntCallbackAltRunnable(UnityBridge bridge, String name, int code)
    {
        this.bridge = bridge;
        this.name = name;
        this.code = code;
    }
    @Override
    public void run()
    {
        bridge.reportIntCallbackAlt(name, code);
    }
}
