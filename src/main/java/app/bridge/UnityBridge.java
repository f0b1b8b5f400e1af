/*
 * Gives a Unity game numbered entry points for device queries, sharing, vibration, notifications,
 * web pages and callbacks, and answers through an EventListener. Most entry points only post a
 * small Runnable to the UI thread through UnityPlayer.currentActivity. That Runnable calls back
 * into a report or on method here, and the report methods answer with dispatchCallback. The
 * numbers come from the MethodId annotation, which the static block reads into a table that
 * getFunc looks up. setListener must be called first, on a thread with a Looper, because it
 * creates the Handler that dispatchEvent and dispatchCallback use to reach the listener's thread.
 */
package app.bridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityBridge
{
    /**
     * The annotation is kept at runtime so the static block can read it by reflection. With
     * shorter retention, getAnnotation would return null and funcNames would stay empty.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    protected @interface MethodId
    {
        int id();
    }
    /**
     * This is a separate id space from funcNames: id 2 here names this class, while method id 2 is
     * sendEventWithParams.
     */
    private static HashMap<Integer, String> valueNames = new HashMap<>();
    private static HashMap<Integer, String> funcNames =
        new HashMap<>();

    /**
     * Runs once when the class loads, before any lookup. getMethods lists public methods, static
     * ones included, so getInstance lands under id 0 and logout under id 12.
     */
    static
    {
        //descriptions
        putValueName(2 , UnityBridge.class                                    .getName());
        putValueName(3 , EventListener.class                               .getName());
        for(Method method : UnityBridge.class.getMethods())
        {
            MethodId methodId = method.getAnnotation(MethodId.class);
            // Unannotated methods are skipped. If two methods shared an id, the later one in the
            // unspecified reflection order would win; the ids in this class are all distinct.
            if(methodId != null){

                funcNames.put(
			methodId.id(),
			method.getName());
            }
        }
    }

    /**
     * Returns "" instead of null for an unknown id: getFunc(32) is "openUrlInBrowser", and
     * getFunc(7) is "".
     */
    public static String getFunc(int id)
    {
        String func = funcNames.get(id);
        if(func == null)return "";
        return func;
    }
    /**
     * getV(3) gives EventListener's class name, and any id that was never put gives "".
     */
    public static String getV(int id)
    {
        String name = valueNames.get(id);
        if(name == null)return "";
        return name;
    }

    public static void putValueName(int id, String name)
    {
        valueNames.put(id, name);
    }

    /**
     * Package-private so the JSON runnables can call it directly. It is null until setListener
     * runs, and while it is null every dispatch is dropped.
     */
    EventListener listener;
    /**
     * Bound to the Looper of the thread that called setListener, and used to deliver calls to the
     * listener on that thread.
     */
    private Handler handler;

    @MethodId(id = 1)
    public void setListener(EventListener listener)
    {
        // new Handler() throws on a thread without a Looper. Both fields are set here together, so
        // dispatch code, which checks only the listener, finds a handler.
        this.handler = new Handler();
        this.listener = listener;
    }

    @MethodId(id = 10)
    public void vibrateDuration(int millisecond)
    {
        // The int only becomes a callback id. vibrateDuration(7) ends on the UI thread in
        // reportConfigCallback(7), so the listener gets onCallback(7, "{"Config":{}}").
        UnityPlayer.currentActivity.runOnUiThread(new ConfigCallbackRunnable(this, millisecond));
    }

    @MethodId(id = 11)
    public void requestAdCallback(String adName, int callbackId)
    {
	// The chain is CallbackIdRunnable on the UI thread, then reportCallbackId, then
	// onCallback(callbackId, "").
	UnityPlayer.currentActivity.runOnUiThread(new CallbackIdRunnable(this,
	adName, callbackId));
    }

    /**
     * adName is ignored, and only the id goes back, with no payload.
     */
    public void reportCallbackId(String adName, int callbackId)
    {
        dispatchCallback(callbackId, null);
    }

    @MethodId(id = 12)
    public void logout()
    {
        UnityPlayer.currentActivity.runOnUiThread(new LogoutRunnable(this));
    }

    public void notifyLogout()
    {
        // The listener sees onEvent("User.Logout", "").
        dispatchEvent("User.Logout", null);
    }

    @MethodId(id = 13)
    public void showAdCallback(String adName, int callbackId)
    {
        UnityPlayer.currentActivity.runOnUiThread(new FloatCallbackRunnable(this,
	adName, callbackId));
    }

    /**
     * Works like reportCallbackId: the name is ignored and the payload is empty.
     */
    public void reportFloatCallback(String adName, int callbackId)
    {
        dispatchCallback(callbackId, null);
    }

    @MethodId(id = 14)
    public void hideAdCallback(String adName, int callbackId)
    {
        UnityPlayer.currentActivity.runOnUiThread(new GenericCallbackRunnable(this,
	adName, callbackId));
    }

    public void reportGenericCallback(String adName, int callbackId)
    {
        dispatchCallback(callbackId, null);
    }


    @MethodId(id = 15)
    public void showAd()
    {
        UnityPlayer.currentActivity.runOnUiThread(new LowMemoryRunnable(this));
    }

    @MethodId(id = 16)
    public void showRewardAd()
    {
        UnityPlayer.currentActivity.runOnUiThread(new MarketPageRunnable(this));
    }
    @MethodId(id = 17)
     public void destroyBanner(String bannerName) {
        UnityPlayer.currentActivity.runOnUiThread(
	    new ToastRunnable(this, bannerName));
    }

    public void onBannerPlaced(String bannerName, int width, int height)
    {

    }

    public void onBannerMoved(String bannerName, int xpos, int ypos)
    {

    }

    @MethodId(id = 18)
    public void showNativeAd()
    {
        UnityPlayer.currentActivity.runOnUiThread(new ConfigChangedRunnable(this));
    }

    @MethodId(id = 19)
    public void hideAd()
    {

        UnityPlayer.currentActivity.runOnUiThread(new PauseRunnable(this));
    }

    @MethodId(id = 20)
    public void showExitAd()
    {
        UnityPlayer.currentActivity.runOnUiThread(new BackPressedRunnable(this));
    }

    @MethodId(id = 21)
    public boolean isAvailable(String bannerName)
    {
    
        return false;
    }

    @MethodId(id = 22)
    public void moveBanner(String bannerName, int xpos, int ypos)
    {
        UnityPlayer.currentActivity.runOnUiThread(
	    new BannerMovedRunnable(this, bannerName, xpos, ypos));
    }

    @MethodId(id = 23)
    public void showBannerAt(String bannerName, int xpos, int ypos)
    {
        UnityPlayer.currentActivity.runOnUiThread(
	    new BannerPlacedRunnable(this, bannerName, xpos, ypos));

    }

    @MethodId(id = 24)
    public void loadBanner(String bannerName)
    {
        UnityPlayer.currentActivity.runOnUiThread(
	    new StringEventRunnable(this, bannerName));
    }

    @MethodId(id = 25)
    public void showSplash()
    {
        UnityPlayer.currentActivity.runOnUiThread(new StopRunnable(this));
    }

    @MethodId(id = 26)
    public void showVideoLink(String adName, String layoutId)
    {
        UnityPlayer.currentActivity.runOnUiThread(
	    new OverlayLayoutRunnable(this, layoutId, adName));
    }

    /**
     * Receives a hidden FrameLayout that is already added to the activity's content and already
     * sized and placed from the fractions.
     */
    public void attachView(String adName, ViewGroup layout)
    {}

    @MethodId(id = 27)
    public void showInterstitialAd()
    {
        // The call reaches onDestroy on the UI thread through DestroyRunnable.
        UnityPlayer.currentActivity.runOnUiThread(new DestroyRunnable(this));
    }

    @MethodId(id = 28)
    public void showImageLink(String adName, String layoutId)
    {
        // layoutId carries the "x|y|w|h" fraction string that AttachViewRunnable parses. The
        // hidden layout it builds arrives in attachView on the UI thread.
        UnityPlayer.currentActivity.runOnUiThread(
	    new AttachViewRunnable(this, layoutId, adName));
    }

    public void detachView(String adName, ViewGroup layout)
    {}

    @MethodId(id = 29)
    public void showFeedAd()
    {
        // The call reaches onResume on the UI thread through ResumeRunnable.
        UnityPlayer.currentActivity.runOnUiThread(new ResumeRunnable(this));
    }

    @MethodId(id = 30)
    public void showPrivacyAd()
    {
        // The call reaches onRestart on the UI thread through RestartRunnable.
        UnityPlayer.currentActivity.runOnUiThread(new RestartRunnable(this));
    }

    @MethodId(id = 31)
    public void requestStringCallback(String text)
    {
        // The text reaches onCloseEvent on the UI thread through CloseEventRunnable.
        UnityPlayer.currentActivity.runOnUiThread(new CloseEventRunnable(this, text));
    }

    public void onCloseEvent(String text)
    {}

    @MethodId(id = 32)
    public void openUrlInBrowser(String title, String url)
    {
        UnityPlayer.currentActivity.runOnUiThread(
	    new StringPairRunnable(this, title, url));
    }

    /**
     * Only url reaches WebViewActivity.show; title is not used here.
     */
    public void onStringPair(String title, String url)
    {
        WebViewActivity.show(UnityPlayer.currentActivity, url);
    }

    @MethodId(id = 33)
    public void sendShareWithImage(String text, String imagePath, String marketUrl)
    {
        UnityPlayer.currentActivity.runOnUiThread(
	    new ShareRunnable(this, text, imagePath, marketUrl));
    }

    /**
     * Before Android 13, without storage permission this only asks for it (request code 1024) and
     * returns without sharing. The caller must share again after the grant. Android 13 and later
     * never grant that permission, and sharing does not need it there.
     */
    public void shareContent(String text, String filePath, String marketUrl)
    {
        try
        {
            //检测权限
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            {
                if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(UnityPlayer.currentActivity,
	 new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
                    return;
                }
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            Uri imageUri = null;
            // A null or empty path means there is no file. "AssetImage" is not a real file, so it
            // falls through to the next branch.
            File imageFile = (filePath == null || filePath.equals("")) ? null : new File(filePath);
            if (imageFile != null && imageFile.exists() && imageFile.isFile())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    imageUri = FileProvider.getUriForFile(UnityPlayer.currentActivity,
	 UnityPlayer.currentActivity.getPackageName() + ".fileProvider", imageFile);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                else
                    imageUri = Uri.fromFile(imageFile);

            }
            else if (filePath != null && filePath.equals("AssetImage"))
            {
                // "AssetImage" is a marker for share.png in the app's assets, which is copied into
                // the media store to get a shareable Uri.
                Bitmap bitmap = ViewHelper.loadAssetBitmap(UnityPlayer.currentActivity, "share.png");
                if (bitmap != null)
                {
                    String img = MediaStore.Images.Media.insertImage(
      UnityPlayer.currentActivity.getContentResolver(), bitmap, null, null);
                    // null when the media store could not take the image; then only text is shared
                    imageUri = img == null ? null : Uri.parse(img);
                }
            }

            // The MIME type follows whether an image Uri was found, so a missing file still shares
            // the text.
            if (imageUri != null)
            {
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            else
            {
                shareIntent.setType("text/plain");
            }


            shareIntent.putExtra(Intent.EXTRA_SUBJECT, ViewHelper.getAppName(UnityPlayer.currentActivity));

            if (marketUrl != null && !marketUrl.equals("")) {
       if(marketUrl.equals("MarketURL"))
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + this.getMarketUrl());
                else
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + marketUrl);
            }
            else
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);

            // 弹出菜单
            String locale = Locale.getDefault().toString();
            // A default locale of "zh_CN" or "zh_CN_#Hans" gives the chooser title "分享到", and
            // every other locale gives "Share To".
            boolean isZhCN = locale.contains("zh_CN") || locale.contains("Hans");
   UnityPlayer.currentActivity.startActivity(Intent.createChooser(shareIntent, isZhCN ? "分享到" : "Share To"));

        }
        catch (Exception e)
        {
            // Any failure, such as a FileProvider authority missing from the manifest, is logged
            // and nothing is shared.
            e.printStackTrace();
        }
    }

    @MethodId(id = 34)
    public  void vibrate(int milliseconds, int amplitude) {
        // Runs on the caller's thread. From API 26, amplitude must be 1 to 255 or
        // VibrationEffect.DEFAULT_AMPLITUDE and milliseconds must be positive, or createOneShot
        // throws. Older devices ignore amplitude.
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
            else
                vibrator.vibrate(milliseconds);
        }
    }

    @MethodId(id = 35)
    public  void showIntCallback(String adName, int callbackId)
    {
        UnityPlayer.currentActivity.runOnUiThread(new IntCallbackAltRunnable(this,
	adName, callbackId));
    }

    public  void reportIntCallbackAlt(String adName, int callbackId)
    {
        // Works like reportCallbackId: adName is ignored and the payload is empty.
        dispatchCallback(callbackId, null);
    }

    @MethodId(id = 36)
    public  void sendNotification(String title, String text, long delaySec, boolean isSound)
    {
        NotificationReceiver.SendNotification(title, text, delaySec, isSound);
    }
    @MethodId(id = 37)
    public  void clearNotification()
    {
        NotificationReceiver.ClearNotification();
    }

    @MethodId(id = 38)
    public void showStringCallback(String arg)
    {
        // The string reaches onDismissEvent on the UI thread through DismissEventRunnable.
        UnityPlayer.currentActivity.runOnUiThread(new DismissEventRunnable(this, arg));
    }

    public void onDismissEvent(String arg)
    {}

    @MethodId(id = 39)
    public void showPopupAd()
    {
        // The call reaches onStart on the UI thread through StartRunnable.
        UnityPlayer.currentActivity.runOnUiThread(new StartRunnable(this));
    }

    public void onStart()
    {}

    @MethodId(id = 40)
    public void showStringIntCallback(String str, int type)
    {
        // str is dropped on the way and type becomes the callback id, so
        // showStringIntCallback("x", 4) yields onCallback(4, "").
        UnityPlayer.currentActivity.runOnUiThread(new IntCallbackRunnable(this,
	str, type));
    }

    public void reportIntCallback(String str, int type)
    {
        dispatchCallback(type, null);
    }

    public void openMarketPage()
    {
        // Opens the store page for this package. If no app handles market: URIs, startActivity
        // throws ActivityNotFoundException, which is not caught here.
        Uri uri=Uri.parse(this.getMarketUrl());
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UnityPlayer.currentActivity.startActivity(intent);
    }

    public void reportConfigCallback(int type)
    {
        // A JSONException leaves res null, so the listener then gets an empty string instead of
        // the config.
        JSONObject res = null;
        try
        {
            res = new JSONObject().put("Config", newConfigJson());
        }
        catch (JSONException e)
        {

        }
        dispatchCallback(type, res);
    }

    /**
     * Returns an empty object here; whatever it returns is nested under "Config" by
     * reportConfigCallback.
     */
    public JSONObject newConfigJson()
    {
        return new JSONObject();
    }

    protected  void dispatchEvent(String eventName, JSONObject json)
    {
        if (listener != null)
        {
            // On the handler's own thread the listener is called synchronously. From any other
            // thread the call is queued and runs later, in posting order.
            if (Thread.currentThread() == handler.getLooper().getThread())
            {
                listener.onEvent(eventName, json!=null?json.toString():"");
            }
            else
            {
                handler.post(new EventJsonRunnable(this, eventName, json));
            }
        }
    }

    protected  void dispatchCallback(int callbackId, JSONObject json)
    {
        // Follows the same thread rule as dispatchEvent, and a null json is sent as "".
        if (listener != null)
        {
            if (Thread.currentThread() == handler.getLooper().getThread())
            {
                listener.onCallback(callbackId, (json!=null?json.toString():""));
            }
            else
            {
                handler.post(new CallbackJsonRunnable(this, callbackId, json));
            }
        }

    }

    @MethodId(id=3)
    public String getChannel()
    {
        return "GooglePlay";
    }

    @MethodId(id=4)
    public String getChannelName()
    {
        // The result is always "Conch.Android.GooglePlay.JSFX".
        return String.format("%s.%s.%s.%s", "Conch", "Android", "GooglePlay", "JSFX");
    }

    @MethodId(id=6)
    public String buildDeviceInfoJson()
    {
 JSONObject json = null;
        try
        {
            // The object is created before the first put, so the toString below never meets null
            // even if a put throws. A typical result holds system "Android", the release string,
            // the model and a screen value such as "1080x2340".
            json = new JSONObject();
            json.put("system", "Android");
            json.put("sysVer", android.os.Build.VERSION.RELEASE);
            json.put("model", android.os.Build.MODEL);
            DisplayMetrics metrics = new DisplayMetrics();
 // The screen value is the default display's pixel size as getMetrics reports it, width first.
 UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            json.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        }
        catch (JSONException e)
        {
        
        }
        return json.toString();
    }

    /**
     * Shared by every getInstance caller once it has been created.
     */
    private static UnityAdBridge instance;

    /**
     * Lazy and unsynchronised; two concurrent first calls can each create a UnityAdBridge.
     */
    @MethodId(id=0)
    public static UnityAdBridge getInstance()
    {
         if (instance == null)
        {
            instance = new UnityAdBridge();
        }
        return instance;
    }


    public String getMarketUrl()
    {
        return "market://details?id=" + UnityPlayer.currentActivity.getPackageName();
    }

    @MethodId(id=5)
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public  String getSimOrDeviceId()
    {
        TelephonyManager telephonyManager = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String uuid = null;
        try
        {
            // Needs READ_PHONE_STATE. Without it, and for ordinary apps on Android 10 and later,
            // this throws SecurityException, which is only logged. A null TelephonyManager also
            // ends up here.
            uuid = telephonyManager.getSubscriberId();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (uuid == null) uuid = "";

        // Spaces are removed, so " 310 26 " becomes "31026". An empty result falls through to the
        // device id.
        uuid = uuid.replace(" ", "");

        if (uuid.isEmpty())
        {
            try
            {
                uuid = telephonyManager.getDeviceId();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // getDeviceId may also fail or return null, and the result is then "".
        return uuid != null ? uuid.replace(" ", "") : "";
    }



    public void showToast(String text)
    {
        ToastUtil.show(UnityPlayer.currentActivity, text);
    }

    public void onPause()
    {}

    public void onResume()
    {}

    public void onDestroy()
    {}

    public void onStop()
    {}

    public void onRestart()
    {}

    public void onBackPressed()
    {}

    public void onLowMemory()
    {}

    public void onConfigChanged()
    {}

    public void onParamsEvent(String paramName, HashMap<String, Object> paramMap)
    {}

    public void onStringEvent(String eventName)
    {}

    @MethodId(id = 2)
    public void sendEventWithParams(String eventName, HashMap<String, Object> paramMap)
    {
 
        UnityPlayer.currentActivity.runOnUiThread(new ParamsEventRunnable(this, eventName, paramMap));
    }
}
