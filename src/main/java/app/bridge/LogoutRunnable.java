/*
 * Calls UnityBridge.notifyLogout when run, so the logout event is raised from the UI thread.
 */
package app.bridge;

class LogoutRunnable implements Runnable
{
    final UnityBridge bridge;
    LogoutRunnable(UnityBridge bridge)
    {
        this.bridge = bridge;
    }
    @Override
    public void run()
    {
        bridge.notifyLogout();
    }
}
