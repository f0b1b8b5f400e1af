// Stand-in for the Vungle SDK: banner view that starts playing when rendered.
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {
    private final String placementId;
    private PlayAdCallback callback;

    VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
    }

    public void renderAd() {
        Vungle.post(() -> {
            if (callback != null) callback.onAdStart(placementId);
        });
    }

    // Stops the banner; no further events are delivered.
    public void destroyAd() {
        callback = null;
    }
}
