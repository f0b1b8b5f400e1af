/*
 * Calls UnityBridge.onDestroy when run, which moves that call onto the UI thread.
 */
package app.bridge;

class DestroyRunnable implements Runnable
{
    final UnityBridge bridge;
    DestroyRunnable(UnityBridge bridge)
    {
        this.bridge = bridge;
    }
    @Override
    public void run()
    {
        bridge.onDestroy();
    }
}
