// Tests of the game's calls through the bridge: finding it, callbacks, sign-in, sharing, the web
// page, the market page, toasts, vibration and the device getters.
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belvevik.towerdefense.merge.shooting.AppActivity;
import com.belvevik.towerdefense.merge.shooting.AppWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.Game;
import app.analytics.AnalyticsManager;
import app.analytics.provider.AnalyticsProvider;
import app.config.ConfigManager;
import app.config.provider.ConfigProvider;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final Game game = new Game();

    /**
     * Runs Game.idle() first so that callbacks the bridge has queued reach the listener before the
     * recorded lines are read; the cross-thread test below shows that a callback posted from
     * another thread is not delivered until that call.
     */
    private List<String> heard() {
        Game.idle();
        return game.heard;
    }

    @Test
    public void theGameFindsTheBridgeAndSetsItsListenerByNumber() throws Exception {
        // loadAll is called before any name is read; the bridge class, its listener type and the
        // two method names are then looked up by index, the way the game reaches them, rather than
        // through their Java names.
        AppActivity.loadAll();
        Class<?> bridgeClass = Class.forName(AppActivity.getV(2));
        Class<?> listenerType = Class.forName(AppActivity.getV(3));
        // Method 0 is static and takes no arguments, and invoking it on null must give the same
        // object that getInstance returns.
        Object bridge = bridgeClass.getMethod(UnityBridge.getFunc(0)).invoke(null);
        assertSame(UnityBridge.getInstance(), bridge);

        // A dynamic proxy stands in for the game's listener and records each call as the method
        // name followed by its arguments as printed by Arrays.toString.
        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] {listenerType},
                (proxy, method, args) -> game.heard.add(method.getName() + " " + Arrays.toString(args)));
        bridge.getClass().getMethod(UnityBridge.getFunc(1), listenerType).invoke(bridge, listener);
        // requestAdCallback("any", 8) arrives as onCallback with id 8 and an empty text argument,
        // which prints as [8, ].
        game.bridge.requestAdCallback("any", 8);
        assertEquals(List.of("onCallback [8, ]"), heard());

        // An index past either table gives an empty string rather than an exception.
        assertEquals("", UnityBridge.getFunc(99));
        assertEquals("", AppActivity.getV(99));
    }

    @Test
    public void configCallbackCarriesTheConfigUnderTheGivenId() {
        // vibrateDuration(7) answers callback 7 with the current config; with no provider added in
        // this test, the expected payload has TypeName base and CanAutoLogin false.
        game.bridge.vibrateDuration(7);
        assertEquals(List.of("7 {\"Config\":{\"CanAutoLogin\":false,\"TypeName\":\"base\"}}"), heard());
    }

    @Test
    public void plainCallbacksAnswerTheirIdAndLogoutIsAnEvent() {
        // Each of these four calls answers with its id alone, so each recorded line is the id and
        // a space with nothing after it; logout is not a callback but the event User.Logout, which
        // is recorded with the event prefix.
        game.bridge.requestAdCallback("a", 1);
        game.bridge.showAdCallback("b", 2);
        game.bridge.hideAdCallback("c", 3);
        game.bridge.showStringIntCallback("d", 4);
        game.bridge.logout();
        assertEquals(List.of("1 ", "2 ", "3 ", "4 ", "event User.Logout "), heard());
    }

    @Test
    public void eventsConfigAndTheActivitysLifeReachTheProviders() throws Exception {
        List<String> seen = new ArrayList<>();
        // Records every call to the provider in seen, so the order of init, events and lifecycle
        // calls can be checked at the end.
        AnalyticsManager.getInstance().addProvider(new AnalyticsProvider() {
            @Override
            public void init(Activity activity, String userId) {
                seen.add("init " + userId);
            }

            @Override
            public void reportEvent(String name, HashMap<String, Object> params) {
                seen.add(name + " " + params);
            }

            @Override
            public void onPause() {
                seen.add("pause");
            }

            @Override
            public void onResume() {
                seen.add("resume");
            }

            @Override
            public void onDestroy() {
                seen.add("destroy");
            }
        });
        // Answers each fetch at once with {Level:3}, so the update can be checked right after the
        // call that triggers it.
        ConfigManager.getInstance().addProvider(new ConfigProvider() {
            @Override
            public void fetchConfig(ConfigManager.ConfigCallback callback) {
                callback.onConfigFetched(new JSONObject(Map.of("Level", 3)));
            }
        });
        try {
            // vibrateDuration starts a config fetch, and the provider's JSON comes back as the
            // event Config.Update, which must be the first line the game hears.
            game.bridge.vibrateDuration(1);
            game.bridge.sendEventWithParams("Win", new HashMap<>(Map.of("stage", "2")));
            assertEquals("event Config.Update {\"Level\":3}", heard().get(0));
            // setup() runs create, start and resume, and the controller then pauses, stops and
            // destroys the activity; of these, only resume, pause and destroy are expected at the
            // provider, after the init with user id GooglePlay and the Win event with its params
            // map.
            ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
            controller.pause().stop().destroy();
            assertEquals(List.of("init GooglePlay", "Win {stage=2}", "resume", "pause", "destroy"), seen);
        } finally {
            // Empties each manager's private providers list, reached by reflection, so the
            // recording providers added above are not left registered after this test, even when
            // an assertion fails.
            for (Object manager : new Object[] {AnalyticsManager.getInstance(), ConfigManager.getInstance()}) {
                Field providers = manager.getClass().getDeclaredField("providers");
                providers.setAccessible(true);
                ((List<?>) providers.get(manager)).clear();
            }
        }
    }

    /**
     * Replies to the next activity the game started for result, as if that activity returned
     * resultCode and data; if nothing was started, request is null and this throws.
     */
    private void answerSignIn(int resultCode, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(game.activity).getNextStartedActivityForResult();
        shadowOf(game.activity).receiveResult(request.intent, resultCode, data);
    }

    @Test
    public void signInCallbackCarriesTheAccount() {
        // A config callback is made first and then cleared from heard, so that heard holds only
        // the sign-in answer.
        game.bridge.vibrateDuration(1);
        game.heard.clear();

        // Sign-in for Facebook starts an activity for result, and Game.idle lets that start happen
        // before answerSignIn looks for it.
        game.bridge.showIntCallback("Facebook", 5);
        Game.idle();
        // RESULT_OK with access_token t-1 and user_id u-1 becomes Status true, Token t-1 and UID
        // u-1 in callback 5.
        answerSignIn(Activity.RESULT_OK, new Intent().putExtra("access_token", "t-1").putExtra("user_id", "u-1"));
        assertEquals(List.of("5 {\"Status\":true,\"Token\":\"t-1\",\"UID\":\"u-1\"}"), heard());
    }

    @Test
    public void signInCancelErrorAndUnknownNetwork() {
        game.bridge.vibrateDuration(1);
        game.heard.clear();

        game.bridge.showIntCallback("Facebook", 5);
        Game.idle();
        // Both a cancel with no data and a result code other than OK answer with an empty JSON
        // object.
        answerSignIn(Activity.RESULT_CANCELED, null);
        game.bridge.showIntCallback("Facebook", 6);
        Game.idle();
        answerSignIn(Activity.RESULT_FIRST_USER, new Intent());
        assertEquals(List.of("5 {}", "6 {}"), heard());

        // An unknown network starts no activity and sends no callback, so heard still holds only
        // the two empty answers.
        game.bridge.showIntCallback("Twitter", 7);
        Game.idle();
        assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
        assertTrue(heard().size() == 2);
    }

    /** The intent inside the share chooser the app started, or null. */
    private Intent shared() {
        // Drains queued work, then takes the next started activity and consumes it, so a second
        // call sees the activity after it.
        Game.idle();
        Intent chooser = shadowOf(game.activity).getNextStartedActivity();
        return chooser == null || !Intent.ACTION_CHOOSER.equals(chooser.getAction())
                ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTextMarketUrlAndImage() throws Exception {
        // The permission is granted first so that the image is attached instead of a permission
        // request being started.
        shadowOf(game.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File image = new File(Environment.getExternalStorageDirectory(), "shot.png");
        image.createNewFile();

        game.bridge.sendShareWithImage("Play", image.getPath(), "https://example.com/app");
        Intent sent = shared();
        assertEquals("Play\nhttps://example.com/app", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(game.activity.getPackageName() + ".fileProvider", stream.getAuthority());
    }

    @Test
    public void shareWithoutStorageOnlyAsksForItBeforeAndroid13() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to API 32, where a missing storage permission is expected to trigger a
        // request; the finally block puts the real value back so later code sees the true version.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            game.bridge.sendShareWithImage("Play", "", "");
            Game.idle();
            Intent asked = shadowOf(game.activity).getNextStartedActivity();
            // Instead of a chooser, the app starts the system permission request, and shared()
            // then finds nothing more.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
            assertNull(shared());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Android 13 and later never grant it, and share without it
        game.bridge.sendShareWithImage("Play", "", "");
        // An empty image path and an empty URL give just the text, with no newline appended.
        assertEquals("Play", shared().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareTakesTheBundledImageAndTheStoreLinkByName() {
        shadowOf(game.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The names AssetImage and MarketURL are replaced: the URL becomes the market link for
        // this package, and the image is attached through a MediaStore URI (authority media)
        // rather than through the file provider.
        game.bridge.sendShareWithImage("Play", "AssetImage", "MarketURL");
        Intent sent = shared();
        assertEquals("Play\nmarket://details?id=" + game.activity.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("media", stream.getAuthority());
    }

    @Test
    public void webPageOpensWithTheUrlAndItsBackAndCloseFinishIt() {
        // The page opens in the app's own AppWebView activity, not in an outside browser.
        game.bridge.openUrlInBrowser("Help", "https://example.com/help");
        Game.idle();
        Intent opened = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(AppWebView.class.getName(), opened.getComponent().getClassName());

        // A fresh page is built for each control because the click finishes it; the test expects
        // both control 0 and control 2 to close the page.
        for (int control : new int[] {0, 2}) {
            Activity page = Robolectric.buildActivity(AppWebView.class, opened).setup().get();
            // The test expects one layer under the content root, holding the control bar at child
            // 0 and the WebView at child 1.
            ViewGroup layer = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            WebView webView = (WebView) layer.getChildAt(1);
            assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
            ((ViewGroup) layer.getChildAt(0)).getChildAt(control).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void marketPageAndToast() {
        // showRewardAd opens this package's market page and destroyBanner shows its argument as a
        // toast; Game.idle lets both run before they are checked.
        game.bridge.showRewardAd();
        game.bridge.destroyBanner("Hello");
        Game.idle();
        Intent market = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + game.activity.getPackageName(), market.getDataString());
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrateForAskedTime() {
        // Only the 50 ms duration is checked; the second argument is not examined here.
        game.bridge.vibrate(50, 128);
        Vibrator vibrator = (Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void deviceGetters() throws Exception {
        // Both channel getters return fixed strings.
        assertEquals("GooglePlay", game.bridge.getChannel());
        assertEquals("Conch.Android.GooglePlay.JSFX", game.bridge.getChannelName());

        TelephonyManager telephony = (TelephonyManager) game.activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Spaces are stripped from the device id, and once a subscriber id is set it is returned
        // instead: 35 20 gives 3520, and then 46 00 gives 4600.
        shadowOf(telephony).setDeviceId("35 20");
        assertEquals("3520", game.bridge.getSimOrDeviceId());
        shadowOf(telephony).setSubscriberId("46 00");
        assertEquals("4600", game.bridge.getSimOrDeviceId());

        String info = game.bridge.buildDeviceInfoJson();
        assertTrue(info, info.startsWith("{\"system\":\"Android\""));
        // The screen must be written as width x height, with both numbers positive and without a
        // leading zero.
        assertTrue(info, info.matches(".*\"screen\":\"[1-9][0-9]*x[1-9][0-9]*\".*"));
    }

    @Test
    public void dispatchFromAnotherThreadArrivesOnTheListenersThread() throws Exception {
        // A one-element array lets the listener, an inner class, record the thread it ran on.
        Thread[] on = new Thread[1];
        game.bridge.setListener(new EventListener() {
            @Override
            public void onEvent(String name, String json) {
            }

            @Override
            public void onCallback(int id, String json) {
                on[0] = Thread.currentThread();
            }
        });
        // reportCallbackId is called from a second thread; after join the listener still has not
        // run, so the call was queued rather than made on that thread, and Game.idle then delivers
        // it on the test thread.
        Thread other = new Thread(() -> game.bridge.reportCallbackId("x", 9));
        other.start();
        other.join();
        assertNull(on[0]);
        Game.idle();
        assertSame(Thread.currentThread(), on[0]);
    }
}
