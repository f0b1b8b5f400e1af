/*
 * Creates a hidden FrameLayout on the current Unity activity, sized and placed as fractions of its
 * decor view, and hands it to bridge.detachView under viewName.
 */
package app.bridge;

import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

class OverlayLayoutRunnable implements Runnable {
    final UnityBridge bridge;
    final String geometry;
    final String viewName;

    OverlayLayoutRunnable(UnityBridge bridge, String geometry, String viewName) {
        this.bridge = bridge;
        this.geometry = geometry;
        this.viewName = viewName;
    }

    @Override
    public void run() {
        // geometry is "x|y|width|height", each a fraction of the window size
        String[] components = geometry.split("\\|");

        float offsetX = Float.parseFloat(components[0]);
        float offsetY = Float.parseFloat(components[1]);
        float scaleX = Float.parseFloat(components[2]);
        float scaleY = Float.parseFloat(components[3]);

        // Example: "0.1|0.8|0.8|0.2" on a 1080x1920 view gives an 864x384 frame at x 108, y 1536.
        // If the decor view has not been laid out yet, both sizes read 0 and the frame is
        // zero-sized.
        float screenWidth = UnityPlayer.currentActivity.getWindow().getDecorView().getWidth();
        float screenHeight = UnityPlayer.currentActivity.getWindow().getDecorView().getHeight();

        FrameLayout frameLayout = new FrameLayout(UnityPlayer.currentActivity);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams((int) (scaleX * screenWidth), (int) (scaleY * screenHeight));
        UnityPlayer.currentActivity.addContentView(frameLayout, frameLayoutParams);
        frameLayout.setX(offsetX * screenWidth);
        frameLayout.setY(offsetY * screenHeight);
        // The frame starts GONE; making it visible is left to whatever receives it through
        // detachView.
        frameLayout.setVisibility(View.GONE);

        bridge.detachView(viewName, frameLayout);
    }
}
