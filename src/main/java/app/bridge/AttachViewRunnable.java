/*
 * Builds an empty, hidden FrameLayout on the current Unity activity from a fractional geometry
 * string and hands it to UnityBridge.attachView. It is posted with runOnUiThread, which
 * addContentView and the view setters need.
 */
package app.bridge;

import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

class AttachViewRunnable implements Runnable
{
    final UnityBridge bridge;
    final String geometry;
    final String viewName;
    AttachViewRunnable(UnityBridge bridge, String geometry, String viewName)
    {
        this.bridge = bridge;
        this.geometry = geometry;
        this.viewName = viewName;
    }
    @Override
    public void run()
    {
        // geometry is "x|y|w|h" as fractions of the window's decor view, so "0.1|0.2|0.5|0.25" on
        // a 1080x1920 decor view gives a 540x480 layout at (108, 384). Fewer than four parts, or a
        // part that is not a number, throws here.
        String[] parts = geometry.split("\\|");
        float x = Float.parseFloat(parts[0]);
        float y = Float.parseFloat(parts[1]);
        float w = Float.parseFloat(parts[2]);
        float h = Float.parseFloat(parts[3]);

        float rootWidth = UnityPlayer.currentActivity.getWindow().getDecorView().getWidth();
        float rootHeight = UnityPlayer.currentActivity.getWindow().getDecorView().getHeight();

        FrameLayout mLayout = new FrameLayout(UnityPlayer.currentActivity);
        FrameLayout.LayoutParams mLayoutParam = new FrameLayout.LayoutParams((int)(rootWidth * w), (int)(h *rootHeight));
        UnityPlayer.currentActivity.addContentView(mLayout,mLayoutParam);

        mLayout.setX(x * rootWidth);
        mLayout.setY(y * rootHeight);
        // The layout is added hidden, so nothing shows until its visibility is changed.
        mLayout.setVisibility(View.GONE);

        bridge.attachView(viewName, mLayout);
    }
}
