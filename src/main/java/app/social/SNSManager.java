/*
 * Routes social login requests to the provider whose name matches, and forwards activity results
 * to every provider so the matching one can finish its login flow. One shared instance holds the
 * providers, which may register themselves as their classes load.
 */
package app.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.social.provider.SNSProvider;

public class SNSManager {

    public interface SNSCallback {
        void onResult(JSONObject result);
    }

    private static final String TAG = "SNSManager";
    private static SNSManager instance = null;
    private List<SNSProvider> providers;
    private boolean debug = false;

    public static SNSManager getInstance() {
        if (SNSManager.instance == null) {
            SNSManager.instance = new SNSManager();
            SNSManager.instance.providers = new ArrayList<>();
        }
        return SNSManager.instance;
    }

    public void addProvider(SNSProvider p) {
        this.providers.add(p);
    }

    public void setDebug(boolean v) {
        this.debug = v;
    }

    /**
     * Initializes every provider with the same activity; a provider's login depends on this having
     * run first.
     */
    public void initSNS(Activity activity) {
        if (this.debug) Log.i(TAG, "initSNS");
        for (SNSProvider p : providers) {
            p.init(activity);
        }

    }

    /**
     * The name must match getName exactly, including case. With no match, or a null name, no
     * provider is called and the callback never fires.
     */
    public void connect(String snsName, SNSCallback callback) {
        if (this.debug) Log.i(TAG, "connect");
        for (SNSProvider p : providers) {
            if (p.getName().equals(snsName)) p.login(callback);
        }
    }

    /**
     * Every provider receives each result and decides whether it applies, so the host activity
     * must forward its own onActivityResult here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (this.debug) Log.i(TAG, "onActivityResult");
        for (SNSProvider p : providers) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }
}
