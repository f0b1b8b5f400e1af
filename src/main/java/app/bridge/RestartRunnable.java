/*
 * Calls UnityBridge.onRestart when run, which moves that call onto the UI thread.
 */
package app.bridge;

class RestartRunnable implements Runnable
{
    final UnityBridge bridge;
    RestartRunnable(UnityBridge bridge)
    {
        this.bridge = bridge;
    }
    @Override
    public void run()
    {
        bridge.onRestart();
    }
}
