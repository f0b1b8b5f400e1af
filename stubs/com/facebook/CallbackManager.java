// Stand-in for the Facebook SDK: turns the sign-in screen's activity result into login callbacks.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Answers only request code 64206 (LoginManager.REQUEST_CODE, from the "com.facebook.login.SIGN_IN"
 * screen). RESULT_OK with the string extras "access_token" and "user_id" gives onSuccess;
 * RESULT_CANCELED gives onCancel; any other result, or RESULT_OK without a token, gives onError.
 * The callback runs synchronously, inside onActivityResult.
 */
public class CallbackManager {
    private static final String EXTRA_ACCESS_TOKEN = "access_token";
    private static final String EXTRA_USER_ID = "user_id";

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private FacebookCallback<LoginResult> loginCallback;

    CallbackManager() {
    }

    // Called by LoginManager.registerCallback.
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        this.loginCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE) return false;
        if (loginCallback == null) return true;

        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()) {
            loginCallback.onSuccess(new LoginResult(new AccessToken(token, data.getStringExtra(EXTRA_USER_ID))));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (resultCode == Activity.RESULT_OK) {
            loginCallback.onError(new FacebookException("Sign-in result has no access token"));
        } else {
            loginCallback.onError(new FacebookException("Sign-in failed with result code " + resultCode));
        }
        return true;
    }
}
