/*
 * Carries one string onto the UI thread and passes it to UnityBridge.onDismissEvent when run.
 */
package app.bridge;

class DismissEventRunnable implements Runnable
{
    final UnityBridge bridge;
    final String name;
    DismissEventRunnable(UnityBridge bridge, String name)
    {
        this.bridge = bridge;
        this.name = name;
    }
    @Override
    public void run()
    {
        bridge.onDismissEvent(name);
    }
}
