/*
 * Base social provider: login and activity results do nothing, and init only stores the activity.
 * ready stays false until a subclass init sets it.
 */
package app.social.provider;

import android.app.Activity;
import android.content.Intent;

import app.social.SNSManager;

public class SNSProvider {

    protected static final String TAG = "SNSManager";
    protected boolean ready = false;
    protected boolean debug = false;
    protected Activity activity;
    /**
     * Public so the login listener can read the callback that the latest login stored.
     */
    public SNSManager.SNSCallback callback;

    public void setDebug(boolean v) {
        this.debug = v;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public String getName() {
        return "Base";
    }

    public void login(SNSManager.SNSCallback cb) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }
}
