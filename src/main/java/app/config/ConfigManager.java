/*
 * Passes init and fetch requests to every registered remote-config provider through one shared
 * instance. fetchConfig gives the same callback to each provider, so it can fire once per provider
 * that answers. The base provider never invokes it.
 */
package app.config;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.config.provider.ConfigProvider;

public class ConfigManager {

    public interface ConfigCallback {
        void onConfigFetched(JSONObject config);
    }

    private static final String TAG = "ConfigManager";
    private static ConfigManager instance = null;
    private List<ConfigProvider> providers;
    private boolean debug = false;

    /**
     * The provider list is created together with the instance, so addProvider is usable
     * immediately.
     */
    public static ConfigManager getInstance() {
        if (ConfigManager.instance == null) {
            ConfigManager.instance = new ConfigManager();
            ConfigManager.instance.providers = new ArrayList<>();
        }
        return ConfigManager.instance;
    }

    public void addProvider(ConfigProvider p) {
        this.providers.add(p);
    }

    public void setDebug(boolean v) {
        this.debug = v;
    }

    public void initConfig(Activity activity) {
        if (this.debug) Log.i(TAG, "initConfig");
        for (ConfigProvider p : providers) {
            p.init(activity);
        }

    }

    /**
     * Providers are called in the order they were added; with none registered, the callback never
     * fires.
     */
    public void fetchConfig(ConfigCallback callback) {
        if (this.debug) Log.i(TAG, "fetch");
        for (ConfigProvider p : providers) {
            p.fetchConfig(callback);
        }
    }
}
