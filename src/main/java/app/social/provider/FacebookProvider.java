/*
 * Facebook login provider that registers an instance with the social manager as soon as its class
 * loads. init creates the callback manager, hooks the login listener to it and sets the read
 * permissions; login then needs that setup. Activity results reach the callback manager through
 * onActivityResult, which triggers the listener.
 */
package app.social.provider;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.social.SNSManager;

public class FacebookProvider extends SNSProvider {

    private static final String PROVIDER_NAME = "Facebook";
    private CallbackManager callbackManager;
    private List<String> permissions = Collections.emptyList();

    static {
        SNSManager.getInstance().addProvider(new FacebookProvider());
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);

        if (this.debug) Log.i(TAG, "[Facebook] initSNS");
        // Connects LoginManager results to this provider's onActivityResult forwarding.
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookLoginListener(this));
        this.permissions = Arrays.asList("email", "public_profile");
        this.ready = true;
    }

    @Override
    public void login(SNSManager.SNSCallback cb) {
        if (this.debug) Log.i(TAG, "[Facebook] connect");
        // Before init, login returns without calling the callback.
        if (!this.ready) {
            Log.i(TAG, "[Facebook] Not Init");
            return;
        }
        // Stored before the login starts so the listener can find it; a later login replaces it.
        this.callback = cb;
        LoginManager.getInstance().logInWithReadPermissions(this.activity, this.permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (this.debug) Log.i(TAG, "[Facebook] onActivityResult");
        if (this.callbackManager != null) this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getName() {
        return FacebookProvider.PROVIDER_NAME;
    }
}
