/*
 * Runs a list of ad-network managers behind one singleton. init passes the list to
 * SdkConfigLoader, whose callback posts MSG_INIT to a Handler; onInitSuccess then initializes each
 * manager and posts MSG_LOAD_ALL to load every format. For video and interstitials, a show call
 * sorts the shared list with a per-format comparator and uses the first ready manager. For banner,
 * native and float, a show call records the request and starts a one-second Timer whose tasks post
 * messages back to the handler until a ready manager shows the ad. Requests made before
 * initialization are recorded, and the load methods replay them once loading starts.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import app.ads.config.SdkConfigLoader;
import app.ads.item.BaseAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import org.json.JSONObject;

public class AdManager {
    /**
     * Created lazily by getInstance, so every caller shares one manager list and one set of show
     * state.
     */
    private static AdManager instance;

    /**
     * Rule kinds for gating interstitials; showInter maps the config field Type 1 to Count and 2
     * to Rate by ordinal.
     */
    public enum ShowConditionType {
        AWInterShowConditionTypeCount,
        AWInterShowConditionTypeRate
    }

    private static final String TAG = "AdManager";
    private static final String DEFAULT_PLACEMENT = "default";

    /**
     * Passed unchanged to the chosen BaseAdManager's show method; this class never invokes these
     * callbacks itself.
     */
    public interface AdListener {
        void onAdLoaded(JSONObject data);

        void onAdShown(JSONObject data);

        void onAdClosed(JSONObject data);
    }

    private Activity activity;
    /**
     * Managers start in registration order. Every show path sorts this list in place with its
     * format's comparator, so afterwards the order reflects the last sort.
     */
    private List<BaseAdManager> ads;

    /**
     * bannerRequested records that the caller wants a banner; showBanner sets it and hideBanner
     * clears it. bannerShowing records that a manager was actually asked to show one, which ends
     * polling.
     */
    private boolean bannerRequested = false;
    private boolean bannerShowing = false;
    private AdListener bannerListener;
    private Timer bannerTimer;

    /**
     * A non-null container means native display is wanted; hideNative clears it, and the next
     * polling tick then stops itself.
     */
    private ViewGroup nativeContainer;
    private AdListener nativeListener;
    private Timer nativeTimer;
    private boolean nativeShowing = false;

    /**
     * Float display is wanted while floatContainer is non-null; hideFloat clears it and resets
     * floatShowing after init.
     */
    private boolean floatShowing = false;
    private ViewGroup floatContainer;
    private AdListener floatListener;
    private Timer floatTimer;

    /**
     * Per-placement count of interstitial requests since the last one allowed under the Count
     * rule.
     */
    private Map<String, Integer> interCounts = new HashMap<>();

    private boolean initialized = false;
    private boolean debug = false;
    /**
     * Set in init from the default locale; every comparator reads it to reorder managers.
     */
    boolean isChinese;

    static final int MSG_INIT = 110;
    static final int MSG_LOAD_ALL = 111;
    static final int MSG_TRY_SHOW_BANNER = 112;
    static final int MSG_TRY_SHOW_NATIVE = 113;
    static final int MSG_TRY_SHOW_FLOAT = 114;

    /**
     * Null until init creates it. It is built with the default constructor, so the timer tasks and
     * the load callback that post to it have their work run on the Looper of the thread that
     * called init.
     */
    Handler handler;

    /**
     * Cancels and drops the banner polling timer; does nothing when no timer is running.
     */
    private void stopTryShowBanner() {
        if (debug) {
            Log.i(TAG, "stopTryShowBanner");
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
    }

    /**
     * Same as stopTryShowBanner, for the float polling timer.
     */
    private void stopTryShowFloat() {
        if (debug) {
            Log.i(TAG, "stopTryShowFloat");
        }
        if (floatTimer != null) {
            floatTimer.cancel();
            floatTimer = null;
        }
    }

    /**
     * Same as stopTryShowBanner, for the native polling timer.
     */
    private void stopTryShowNative() {
        if (debug) {
            Log.i(TAG, "stopTryShowNative");
        }
        if (nativeTimer != null) {
            nativeTimer.cancel();
            nativeTimer = null;
        }
    }

    /**
     * Runs on the handler at each banner poll tick. If hideBanner has cleared the request, polling
     * ends. Otherwise the first banner-ready manager in BannerComparator order shows; if none is
     * ready, the timer retries one second later.
     */
    void tryShowBanner() {
        if (debug) {
            Log.i(TAG, "tryShowBanner");
        }
        if (!bannerRequested) {
            stopTryShowBanner();
            return;
        }
        // Reset on every attempt, so a tick that finds no ready manager leaves it false and keeps
        // polling.
        bannerShowing = false;
        Collections.sort(ads, new BannerComparator(this));
        for (BaseAdManager adManager : ads) {
            if (adManager.isBannerReady()) {
                bannerShowing = true;
                adManager.showBanner(bannerListener);
                break;
            }
        }
        if (bannerShowing) {
            stopTryShowBanner();
        }
    }

    /**
     * Float poll tick: stops when hideFloat has cleared the container. Readiness is checked with
     * isRewardReady, and the first ready manager in FloatComparator order receives the container.
     */
    void tryShowFloat() {
        if (debug) {
            Log.i(TAG, "tryShowFloat");
        }
        if (floatContainer == null) {
            stopTryShowFloat();
            return;
        }
        Collections.sort(ads, new FloatComparator(this));
        for (BaseAdManager adManager : ads) {
            if (adManager.isRewardReady()) {
                floatShowing = true;
                adManager.showFloat(floatContainer, floatListener);
                break;
            }
        }
        // floatShowing is not reset per tick, so once it is true, any later tick also ends
        // polling.
        if (floatShowing) {
            stopTryShowFloat();
        }
    }

    /**
     * Native poll tick: stops when the container was cleared, otherwise gives the container to the
     * first native-ready manager in NativeComparator order.
     */
    void tryShowNative() {
        if (debug) {
            Log.i(TAG, "tryShowNative");
        }
        if (nativeContainer == null) {
            stopTryShowNative();
            return;
        }
        Collections.sort(ads, new NativeComparator(this));
        for (BaseAdManager adManager : ads) {
            if (adManager.isNativeReady()) {
                nativeShowing = true;
                adManager.showNative(nativeContainer, nativeListener);
                break;
            }
        }
        if (nativeShowing) {
            stopTryShowNative();
        }
    }

    /**
     * Creates the instance with an empty manager list on the first call; later calls return that
     * same object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            instance.ads = new ArrayList<>();
        }
        return instance;
    }

    /**
     * Runs on the handler after the config load. Each manager receives the current debug flag
     * before init, and initialized is set only afterwards, so the posted load pass sees it true.
     */
    void onInitSuccess() {
        if (ads == null) {
            return;
        }
        for (BaseAdManager adManager : ads) {
            adManager.setDebug(debug);
            adManager.init(activity);
        }
        initialized = true;
        // Loading is posted rather than called directly, so it runs in a later handler turn.
        Message message = Message.obtain();
        message.what = MSG_LOAD_ALL;
        handler.sendMessage(message);
    }

    /**
     * Asks every manager to load a banner. If showBanner was called, even before init, and
     * hideBanner has not cleared it, polling restarts with the saved listener.
     */
    void loadBannerAds() {
        if (debug) {
            Log.i(TAG, "loadBannerAds");
        }
        if (!initialized) {
            return;
        }
        for (BaseAdManager adManager : ads) {
            adManager.loadBannerAd();
        }
        if (bannerRequested) {
            showBanner(bannerListener);
        }
    }

    void loadInterAds() {
        if (debug) {
            Log.i(TAG, "loadInterAds");
        }
        if (!initialized) {
            return;
        }
        for (BaseAdManager adManager : ads) {
            adManager.loadInterAd();
        }
    }

    /**
     * Loads rewarded ads, which float display checks through isRewardReady; a float container set
     * earlier restarts float polling.
     */
    void loadFloatAds() {
        if (debug) {
            Log.i(TAG, "loadFloatAds");
        }
        if (!initialized) {
            return;
        }
        for (BaseAdManager adManager : ads) {
            adManager.loadRewardedAd();
        }
        if (floatContainer != null) {
            showFloat(floatContainer, floatListener);
        }
    }

    /**
     * A native container saved before or during init makes this restart native polling after the
     * loads are requested.
     */
    void loadNativeAds() {
        if (debug) {
            Log.i(TAG, "loadNativeAds");
        }
        if (!initialized) {
            return;
        }
        for (BaseAdManager adManager : ads) {
            adManager.loadNativeAd();
        }
        if (nativeContainer != null) {
            showNative(nativeContainer, nativeListener);
        }
    }

    void loadRewardAds() {
        if (debug) {
            Log.i(TAG, "loadRewardAds");
        }
        if (!initialized) {
            return;
        }
        for (BaseAdManager adManager : ads) {
            adManager.loadVideoAd();
        }
    }

    /**
     * Managers added after onInitSuccess has run are not initialized or loaded by it.
     */
    public void addAd(BaseAdManager adManager) {
        ads.add(adManager);
    }

    /**
     * The placement is normalized and logged but does not affect the choice of manager. The first
     * video-ready manager in VideoComparator order plays, and nothing happens when none is ready.
     */
    public void showVideo(String placement, AdListener listener) {
        if (placement == null || placement.isEmpty()) {
            placement = DEFAULT_PLACEMENT;
        }
        if (debug) {
            Log.i(TAG, "showVideo:" + placement);
        }
        if (!initialized) {
            return;
        }
        Collections.sort(ads, new VideoComparator(this));
        for (BaseAdManager adManager : ads) {
            if (adManager.isVideoReady()) {
                adManager.showVideo(listener);
                break;
            }
        }
    }

    /**
     * The container and timer are cleared before the init check, so a native request made before
     * init is dropped as well.
     */
    public void hideNative() {
        if (debug) {
            Log.i(TAG, "hideNative");
        }
        nativeContainer = null;
        stopTryShowNative();
        if (!initialized) {
            return;
        }
        nativeShowing = false;
        for (BaseAdManager adManager : ads) {
            adManager.hideNative();
        }
    }

    /**
     * Returns true if any manager has a video ready, regardless of list order, and false before
     * init.
     */
    public boolean isVideoReady() {
        if (debug) {
            Log.i(TAG, "isVideoReady");
        }
        if (!initialized) {
            return false;
        }
        for (BaseAdManager adManager : ads) {
            if (adManager.isVideoReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Timers are cancelled first so no further try-show messages get posted.
     */
    public void onDestroy() {
        if (debug) {
            Log.i(TAG, "onDestroy");
        }
        stopTryShowBanner();
        stopTryShowNative();
        stopTryShowFloat();
        for (BaseAdManager adManager : ads) {
            adManager.onDestroy();
        }
    }

    public void onPause() {
        if (debug) {
            Log.i(TAG, "onPause");
        }
        for (BaseAdManager adManager : ads) {
            adManager.onPause();
        }
    }

    public void onResume() {
        if (debug) {
            Log.i(TAG, "onResume");
        }
        for (BaseAdManager adManager : ads) {
            adManager.onResume();
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * The guard checks initialized, which only becomes true in onInitSuccess, so a repeat call
     * before loading finishes passes it. isChinese is true for locale strings containing zh_CN or
     * a Hans script tag.
     */
    public void init(Activity activity, String appKey) {
        if (debug) {
            Log.i(TAG, "initAd : " + appKey);
        }
        if (initialized || appKey == null || appKey.isEmpty()) {
            return;
        }
        this.activity = activity;
        String language = Locale.getDefault().toString();
        isChinese = language.contains("zh_CN") || language.contains("Hans");
        handler = new AdMessageHandler(this);
        SdkConfigLoader loader = SdkConfigLoader.getInstance();
        loader.init(this.activity, appKey, ads, new SdkInitCallback(this));
    }

    /**
     * Saves the container and listener even before init so loadNativeAds can replay them. After
     * init, it starts polling unless a native is already showing, cancelling any old timer first
     * so only one timer polls.
     */
    public void showNative(ViewGroup container, AdListener listener) {
        if (debug) {
            Log.i(TAG, "showNative");
        }
        nativeContainer = container;
        nativeListener = listener;
        if (!initialized) {
            return;
        }
        if (!nativeShowing) {
            stopTryShowNative();
            nativeTimer = new Timer();
            nativeTimer.schedule(new NativeTimerTask(this), 0, 1000);
        }
    }

    /**
     * Records the request even before init so loadBannerAds can replay it. Polling starts
     * immediately and repeats every second until a banner shows.
     */
    public void showBanner(AdListener listener) {
        if (debug) {
            Log.i(TAG, "showBanner");
        }
        bannerRequested = true;
        bannerListener = listener;
        if (!initialized) {
            return;
        }
        if (!bannerShowing) {
            stopTryShowBanner();
            bannerTimer = new Timer();
            bannerTimer.schedule(new BannerTimerTask(this), 0, 1000);
        }
    }

    /**
     * After init, resets floatShowing so a later showFloat polls again, and asks every manager to
     * hide its float.
     */
    public void hideFloat() {
        if (debug) {
            Log.i(TAG, "hideFloat");
        }
        floatContainer = null;
        stopTryShowFloat();
        if (!initialized) {
            return;
        }
        floatShowing = false;
        for (BaseAdManager adManager : ads) {
            adManager.hideFloat();
        }
    }

    /**
     * Clears the request and stops polling even before init. After init, resets bannerShowing and
     * asks every manager to hide its banner.
     */
    public void hideBanner() {
        if (debug) {
            Log.i(TAG, "hideBanner");
        }
        bannerRequested = false;
        stopTryShowBanner();
        if (!initialized) {
            return;
        }
        bannerShowing = false;
        for (BaseAdManager adManager : ads) {
            adManager.hideBanner();
        }
    }

    /**
     * Decides from the placement's typeConfig entry whether this request may show an interstitial.
     * If it may, the first inter-ready manager in InterComparator order shows the ad.
     */
    public void showInter(String placement, AdListener listener) {
        if (placement == null || placement.isEmpty()) {
            placement = DEFAULT_PLACEMENT;
        }
        if (debug) {
            Log.i(TAG, "showInter:" + placement);
        }
        if (!initialized) {
            return;
        }
        boolean canShow = true;
        try {
            // An unknown placement falls back to the default entry, and its requests are then
            // counted under default.
            JSONObject jsonObject = SdkConfigLoader.getInstance().typeConfig.optJSONObject(placement);
            if (jsonObject == null) {
                placement = DEFAULT_PLACEMENT;
            }
            int i = 0;
            // With no config entry at all, the Count rule with rate 1 applies, so every request
            // may show.
            int rate = 1;
            ShowConditionType showConditionType = ShowConditionType.AWInterShowConditionTypeCount;
            if (jsonObject == null) {
                jsonObject = SdkConfigLoader.getInstance().typeConfig.optJSONObject(placement);
            }
            if (jsonObject != null) {
                // Type 1 selects Count and Type 2 selects Rate; a missing Param means 2. A Type of
                // 0 (also when absent) or above 2 throws here, and the catch then leaves canShow
                // true.
                showConditionType = ShowConditionType.values()[jsonObject.optInt("Type") - 1];
                rate = jsonObject.optInt("Param", 2);
            }
            // Count: show on every Param-th request; Rate: show when a roll of 0..99 is at most Param
            if (showConditionType == ShowConditionType.AWInterShowConditionTypeCount) {
                // Example with Param 3: the first and second requests store counts 1 and 2 and are
                // refused; the third reaches 3, may show, and stores 0.
                i = 1;
                if (interCounts.containsKey(placement)) {
                    i = 1 + interCounts.get(placement);
                }
                canShow = i >= rate;
                if (canShow) {
                    i = 0;
                }
                interCounts.put(placement, i);
            } else if (showConditionType == ShowConditionType.AWInterShowConditionTypeRate) {
                // nextInt(100) yields 0..99, so Param 30 allows 31 of the 100 possible values.
                i = new Random().nextInt(100);
                canShow = i <= rate;
            } else {
                canShow = false;
            }
            if (debug) {
                Log.i(TAG, "showInter:" + placement + " Type:" + showConditionType + " Param:" + rate + " Count:" + i + " CanShow:" + canShow);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (debug) {
                Log.i(TAG, "showInter exception error:" + placement + " CanShow: true");
            }
        }
        // If no manager is ready, nothing is shown, but under Count the counter has already been
        // reset.
        if (canShow) {
            Collections.sort(ads, new InterComparator(this));
            for (BaseAdManager adManager : ads) {
                if (adManager.isInterReady()) {
                    adManager.showInter(listener);
                    return;
                }
            }
        }
    }

    /**
     * Saves the float container and listener even before init so loadFloatAds can replay them.
     * After init, it starts one-second polling unless a float is already showing.
     */
    public void showFloat(ViewGroup container, AdListener listener) {
        if (debug) {
            Log.i(TAG, "showFloat");
        }
        floatContainer = container;
        floatListener = listener;
        if (!initialized) {
            return;
        }
        if (!floatShowing) {
            stopTryShowFloat();
            floatTimer = new Timer();
            floatTimer.schedule(new FloatTimerTask(this), 0, 1000);
        }
    }

    /**
     * Uses |= rather than || so every manager sees the key event even after one has consumed it;
     * returns true if any manager did.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (debug) {
            Log.i(TAG, "onKeyDown : " + keyCode);
        }
        boolean intercepted = false;
        for (BaseAdManager adManager : ads) {
            intercepted |= adManager.onKeyDown(keyCode, event);
        }
        return intercepted;
    }
}
