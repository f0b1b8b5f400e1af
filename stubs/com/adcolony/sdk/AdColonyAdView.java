// Stand-in for the AdColony SDK: a filled banner, a plain empty view the adapter adds to its layout.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    AdColonyAdView(Context context) {
        super(context);
    }

    // Nothing is held behind the view, so there is nothing to release.
    public boolean destroy() {
        return true;
    }
}
