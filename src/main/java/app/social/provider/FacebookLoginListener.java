/*
 * Turns the three Facebook login outcomes into JSON results for the owning provider's current
 * callback.
 */
package app.social.provider;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

class FacebookLoginListener implements FacebookCallback<LoginResult>
{
    /**
     * The owner's debug flag and callback are read at each event, so the callback stored by the
     * latest login gets the result.
     */
    final FacebookProvider owner;

    FacebookLoginListener(FacebookProvider owner)
    {
        this.owner = owner;
    }

    /**
     * Produces {"Status": true, "Token": ..., "UID": ...}; a null result yields only Status. If
     * building fails partway, the partly filled object is still delivered.
     */
    @Override
    public void onSuccess(LoginResult result)
    {
        if (this.owner.debug) Log.i(SNSProvider.TAG, "[Facebook] onSuccess");
        JSONObject ret = new JSONObject();
        try {
            ret.put("Status", true);
            if (result != null) {
                AccessToken accessToken = result.getAccessToken();
                ret.put("Token", accessToken.getToken());
                ret.put("UID", accessToken.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.owner.debug) Log.i(SNSProvider.TAG, "[Facebook] onSuccess : " + ret.toString());
        if (this.owner.callback != null) this.owner.callback.onResult(ret);
    }

    /**
     * Cancel and error both deliver an empty object with no Status key, so callers tell failure
     * apart by its absence.
     */
    @Override
    public void onCancel()
    {
        if (this.owner.debug) Log.i(SNSProvider.TAG, "[Facebook] onCancel");
        if (this.owner.callback != null) this.owner.callback.onResult(new JSONObject());
    }

    @Override
    public void onError(FacebookException error)
    {
        if (this.owner.debug) Log.i(SNSProvider.TAG, "[Facebook] onError: " + error.toString());
        if (this.owner.callback != null) this.owner.callback.onResult(new JSONObject());
    }
}
