// Stand-in for the Facebook SDK: starts the sign-in screen; its result comes back through CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * logInWithReadPermissions starts an activity for result with action "com.facebook.login.SIGN_IN",
 * request code 64206 (REQUEST_CODE) and the permissions in the string-list extra "permissions".
 * The activity's result, passed to CallbackManager.onActivityResult, carries the string extras
 * "access_token" and "user_id". Nothing here signs anyone in by itself.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    static final String ACTION_SIGN_IN = "com.facebook.login.SIGN_IN";
    static final String EXTRA_PERMISSIONS = "permissions";

    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setLoginCallback(callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_SIGN_IN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
