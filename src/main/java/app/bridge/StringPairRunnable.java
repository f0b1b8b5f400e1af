/*
 * Defers UnityBridge.onStringPair, with the title and URL captured at construction, until this
 * Runnable is run.
 */
package app.bridge;

class StringPairRunnable implements Runnable
{
    final UnityBridge bridge;
    final String title;
    final String url;
    StringPairRunnable(UnityBridge bridge, String title, String url)
    {
        this.bridge = bridge;
        this.title = title;
        this.url = url;
    }
    @Override
    public void run()
    {
        bridge.onStringPair(title, url);
    }
}
