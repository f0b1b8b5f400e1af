/*
 * Fans lifecycle and event calls out to every registered analytics provider, in the order they
 * were added. One shared instance holds the provider list. The debug flag reaches providers only
 * inside initAnalytics, so setDebug must come before it for providers to log.
 */
package app.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.provider.AnalyticsProvider;

public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";
    private static AnalyticsManager instance = null;
    private List<AnalyticsProvider> providers;
    private boolean debug = false;

    /**
     * The list is created together with the instance, so addProvider works even before any init
     * call.
     */
    public static AnalyticsManager getInstance() {
        if (AnalyticsManager.instance == null) {
            AnalyticsManager.instance = new AnalyticsManager();
            AnalyticsManager.instance.providers = new ArrayList<>();
        }
        return AnalyticsManager.instance;
    }

    public void addProvider(AnalyticsProvider p) {
        this.providers.add(p);
    }

    public void setDebug(boolean v) {
        this.debug = v;
    }

    /**
     * Each provider receives the debug flag just before its own init, with the same activity and
     * user id.
     */
    public void initAnalytics(Activity activity, String userId) {
        if (this.debug) Log.i(TAG, "initAnalytics");
        for (AnalyticsProvider p : providers) {
            p.setDebug(debug);
            p.init(activity, userId);
        }
    }

    /**
     * The same params map goes to every provider, so a change one provider makes is seen by the
     * providers after it.
     */
    public void reportEvent(String name, HashMap<String, Object> params) {
        if (this.debug) Log.i(TAG, "reportEvent: " + name);
        for (AnalyticsProvider p : providers) {
            p.reportEvent(name, params);
        }
    }

    public void onDestroy() {
        if (this.debug) Log.i(TAG, "onDestroy");
        for (AnalyticsProvider p : providers) {
            p.onDestroy();
        }
    }

    public void onPause() {
        if (this.debug) Log.i(TAG, "onPause");
        for (AnalyticsProvider p : providers) {
            p.onPause();
        }
    }

    public void onResume() {
        if (this.debug) Log.i(TAG, "onResume");
        for (AnalyticsProvider p : providers) {
            p.onResume();
        }
    }
}
