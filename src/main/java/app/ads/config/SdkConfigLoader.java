/*
 * Copies ad-network keys from one JSON config string into the config of each matching ad manager,
 * then fills fixed default type and item tables and fires the load callback. init must store the
 * provider list before loadConfig runs, because loadConfig walks that list. One shared instance is
 * created on first request and reused by every caller.
 */
package app.ads.config;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.item.BaseAdManager;

public class SdkConfigLoader {
    public interface LoadCallback {
        void onLoaded();
    }

    /**
     * Created by the first getInstance call and returned unchanged after that.
     */
    private static SdkConfigLoader instance = null;
    public JSONObject itemConfig = null;
    public JSONObject typeConfig = null;
    private List<BaseAdManager> providers;

    public static SdkConfigLoader getInstance() {
        if (SdkConfigLoader.instance == null) SdkConfigLoader.instance = new SdkConfigLoader();
        return SdkConfigLoader.instance;
    }

    /**
     * Yields {"default": {"Type": 1, "Param": 2}}, or null if JSONException is thrown while
     * building it.
     */
    private JSONObject buildTypeConfig() {
        try {
            JSONObject param = new JSONObject();
            param.put("Type", 1);
            param.put("Param", 2);
            JSONObject types = new JSONObject();
            types.put("default", param);
            return types;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Yields {"default": [{"ItemID": 0, "Amount": 1}]}, a single-entry array under the "default"
     * key, or null on JSONException.
     */
    private JSONObject buildItemConfig() {
        try {

            JSONObject item = new JSONObject();
            item.put("ItemID", 0);
            item.put("Amount", 1);

            JSONArray array = new JSONArray();
            array.put(item);

            JSONObject ret = new JSONObject();
            ret.put("default", array);
            return ret;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the country of the JVM default locale, such as "US"; the value is an empty string when
     * the locale has no country.
     */
    private String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The callback runs synchronously right after loadConfig, even when parsing failed, because
     * loadConfig catches JSONException itself.
     */
    public void init(Context context, String configJson, List<BaseAdManager> providers, final LoadCallback cb) {
        this.providers = providers;

        loadConfig(configJson);

        if (cb != null) {
            cb.onLoaded();
        }
    }

    /**
     * Each provider whose getName equals the "name" value is updated; missing keys become ""
     * through optString. A missing "name" or malformed JSON throws before the defaults are built,
     * so typeConfig and itemConfig keep their previous values.
     */
    private void loadConfig(String adConfig) {
        try {
            JSONObject configObj = new JSONObject(adConfig);
            for (BaseAdManager p : this.providers) {
                if (configObj.getString("name").equals(p.getName())) {
                    p.config.appId = configObj.optString("appId");
                    p.config.appSignature = configObj.optString("appKey");
                    p.config.bannerId = configObj.optString("bannerKey");
                    p.config.interId = configObj.optString("interKey");
                    p.config.videoId = configObj.optString("videoKey");
                    p.config.nativeId = configObj.optString("nativeKey");
                    // The location fields reuse interKey and videoKey, so each location always
                    // equals the matching id.
                    p.config.interLocation = configObj.optString("interKey");
                    p.config.videoLocation = configObj.optString("videoKey");
                    p.config.floatKey = configObj.optString("floatKey");
                }
            }
            // Only reached when the whole config parsed without error.
            this.typeConfig = buildTypeConfig();
            this.itemConfig = buildItemConfig();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins the asset's lines with no separator, so line breaks are dropped; yields "" if opening
     * or reading fails.
     */
    private String readAsset(Context context, String name) {
        StringBuilder log = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open(name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                log.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return log.toString();
    }

}
