/*
 * Maps the game's UnityBridge hooks onto the ad, analytics, SNS and remote-config managers.
 * Several hooks trigger calls their names do not suggest: onStop initializes ads, onPause hides
 * the banner, and onResume hides the float ad. Results go back to the game through
 * dispatchCallback or dispatchEvent, carried by small listener objects that hold the callback
 * codes.
 */
package app.bridge;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdManager;
import app.analytics.AnalyticsManager;
import app.config.ConfigManager;
import app.social.SNSManager;

public class UnityAdBridge extends UnityBridge {
    /**
     * Reported to the game as TypeName by newConfigJson.
     */
    protected static final String typeName = "base";

    @Override
    public void onStringEvent(String name) {
        // The event name is ignored, so any string event shows the banner.
        AdManager.getInstance().showBanner(new BannerNoOpListener(this));
    }

    @Override
    public void onResume() {
        AdManager.getInstance().hideFloat();
    }

    @Override
    public void onDestroy() {
        AdManager.getInstance().hideNative();
    }

    @Override
    public boolean isAvailable(String name) {
        // The name is ignored; the answer reflects only whether a video ad is ready.
        return AdManager.getInstance().isVideoReady();
    }

    /**
     * Reads the ad app key from the manifest meta-data. If the lookup throws
     * NameNotFoundException, appId is sent as an empty string and init still runs.
     */
    @Override
    public void onStop() {
        String adAppId = "";

        try {
            ApplicationInfo appInfo = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA);
            adAppId = appInfo.metaData.getString("ironsource.app.key");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            JSONObject adObject = new JSONObject();
            adObject.put("name", "IronSource");
            adObject.put("appId", adAppId);

            AdManager.getInstance().init(UnityPlayer.currentActivity, adObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null only if a put throws JSONException.
     */
    @Override
    public JSONObject newConfigJson() {
        JSONObject result = null;

        try {
            result = new JSONObject();
            result.put("CanAutoLogin", false);
            result.put("TypeName", UnityAdBridge.typeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void reportConfigCallback(int callbackId) {
        // The managers are initialized before the config fetch starts, and all of this happens
        // before super reports the callback to the game. The fetched config later arrives as a
        // Config.Update event through ConfigUpdateListener.
        AnalyticsManager.getInstance().initAnalytics(UnityPlayer.currentActivity, "GooglePlay");
        SNSManager.getInstance().initSNS(UnityPlayer.currentActivity);
        ConfigManager.getInstance().initConfig(UnityPlayer.currentActivity);
        ConfigManager.getInstance().fetchConfig(new ConfigUpdateListener(this));

        super.reportConfigCallback(callbackId);
    }

    @Override
    public void onPause() {
        AdManager.getInstance().hideBanner();
    }

    @Override
    public void reportIntCallbackAlt(String name, int callbackId) {
        SNSManager.getInstance().connect(name, new SNSResultListener(this, callbackId));
    }

    @Override
    public void detachView(String name, ViewGroup parent) {
        AdManager.getInstance().showNative(parent, new NativeNoOpListener(this));
    }

    /**
     * Shows a video ad; the game receives loadedCode when it loads and closedCode when it closes.
     */
    @Override
    public void onBannerMoved(String name, int loadedCode, int closedCode) {
        AdManager.getInstance().showVideo(name, new ResultRoutingListener(this, loadedCode, closedCode));
    }

    @Override
    public void onParamsEvent(String name, HashMap<String, Object> data) {
        AnalyticsManager.getInstance().reportEvent(name, data);
    }

    /**
     * Shows an interstitial ad; the two codes are routed the same way as in onBannerMoved.
     */
    @Override
    public void onBannerPlaced(String name, int loadedCode, int closedCode) {
        AdManager.getInstance().showInter(name, new CodeRoutingListener(this, loadedCode, closedCode));
    }

    @Override
    public void attachView(String name, ViewGroup parent) {
        AdManager.getInstance().showFloat(parent, new FloatNoOpListener(this));
    }

    /**
     * Forwards activity results to SNSManager so its sign-in flows can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SNSManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
