/*
 * Base config provider: init stores the activity and fetchConfig does nothing. ready stays false
 * unless a subclass sets it.
 */
package app.config.provider;

import android.app.Activity;

import app.config.ConfigManager;

public class ConfigProvider {

    protected static final String TAG = "ConfigManager";
    protected boolean ready = false;
    protected boolean debug = false;
    protected Activity activity;
    /**
     * Public so code outside the class can hold the callback a fetch should answer.
     */
    public ConfigManager.ConfigCallback callback;

    public void setDebug(boolean v) {
        this.debug = v;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public String getName() {
        return "Base";
    }

    public void fetchConfig(ConfigManager.ConfigCallback callback) {

    }
}
