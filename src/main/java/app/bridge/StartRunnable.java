/*
 * Calls UnityBridge.onStart when run, on the UI thread.
 */
package app.bridge;

class StartRunnable implements Runnable
{
    final UnityBridge bridge;
    StartRunnable(UnityBridge bridge)
    {
        this.bridge = bridge;
    }
    @Override
    public void run()
    {
        bridge.onStart();
    }
}
