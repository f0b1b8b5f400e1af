/*
 * Calls UnityBridge.onResume when run, on the UI thread.
 */
package app.bridge;

class ResumeRunnable implements Runnable
{
    final UnityBridge bridge;
    ResumeRunnable(UnityBridge bridge)
    {
        this.bridge = bridge;
    }
    @Override
    public void run()
    {
        bridge.onResume();
    }
}
