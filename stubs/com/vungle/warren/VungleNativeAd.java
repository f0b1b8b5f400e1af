// Stand-in for the Vungle SDK: native (MREC) ad that starts when its view is rendered and ends when finished.
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VungleNativeAd {
    private final Context context;
    private final String placementId;
    private final PlayAdCallback callback;
    private View view;

    VungleNativeAd(Context context, String placementId, PlayAdCallback callback) {
        this.context = context;
        this.placementId = placementId;
        this.callback = callback;
    }

    public View renderNativeView() {
        if (view == null) {
            // An empty view here; the real SDK renders the ad in it.
            view = new FrameLayout(context);
            Vungle.post(() -> callback.onAdStart(placementId));
        }
        return view;
    }

    public void finishDisplayingAd() {
        if (view == null) return;
        view = null;
        Vungle.post(() -> callback.onAdEnd(placementId, true, false));
    }
}
