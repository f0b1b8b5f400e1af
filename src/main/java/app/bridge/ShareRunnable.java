/*
 * Captures the text, file path and market URL so UnityBridge.shareContent can run with them later,
 * when this Runnable is run.
 */
package app.bridge;

class ShareRunnable implements Runnable
{
    final UnityBridge bridge;
    final String text;
    final String filePath;
    final String marketUrl;
    ShareRunnable(UnityBridge bridge, String text, String filePath, String marketUrl)
    {
        this.bridge = bridge;
        this.text = text;
        this.filePath = filePath;
        this.marketUrl = marketUrl;
    }
    @Override
    public void run()
    {
        bridge.shareContent(text, filePath, marketUrl);
    }
}
