// Stand-in for the Audience Network SDK: SDK initialisation (nothing to set up here).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing in this stub; the real SDK initialises itself here.
     */
    public static void initialize(Context context) {
    }
}
