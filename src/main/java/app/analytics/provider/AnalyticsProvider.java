/*
 * Base analytics provider whose event and lifecycle hooks do nothing; init only stores the
 * activity. Subclasses override the hooks they need.
 */
package app.analytics.provider;

import android.app.Activity;

import java.util.HashMap;

public class AnalyticsProvider {

    protected static final String TAG = "AnalyticsManager";
    protected Activity activity;
    protected boolean enabled = false;
    protected boolean debug = false;

    public void setDebug(boolean v) {
        this.debug = v;
    }

    public void init(Activity activity, String userId) {
        this.activity = activity;
    }

    /**
     * Subclasses return their own name in place of "Base".
     */
    public String getName() {
        return "Base";
    }

    public void reportEvent(String name, HashMap<String, Object> params) {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
