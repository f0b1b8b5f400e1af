/*
 * Moves a message onto the UI thread, where run hands it to UnityBridge.onCloseEvent.
 */
package app.bridge;

class CloseEventRunnable implements Runnable
{
    final UnityBridge bridge;
    final String message;
    CloseEventRunnable(UnityBridge bridge, String message)
    {
        this.bridge = bridge;
        this.message = message;
    }
    @Override
    public void run()
    {
        bridge.onCloseEvent(message);
    }
}
