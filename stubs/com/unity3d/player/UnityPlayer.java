// Stand-in for the Unity engine: the player view, which records the activity it runs in.
package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    /**
     * Only records the activity here; the real view runs the Unity engine.
     */
    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }
}
