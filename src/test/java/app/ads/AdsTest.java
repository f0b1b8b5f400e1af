// Robolectric tests of the ad mediation: the game's bridge calls through AdManager and the network adapters to the SDK stand-ins.
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.Game;
import app.ads.config.AdConfig;
import app.ads.config.SdkConfigLoader;
import app.ads.item.AdColonyAdapter;
import app.ads.item.BaseAdManager;
import app.ads.item.FacebookAdapter;
import app.ads.item.IronSourceAdapter;
import app.ads.item.VungleAdManager;

/**
 * Each test builds a fresh Game, whose AdManager holds new adapters, and drives the bridge the way
 * the game does. Waits use Game.waitFor, which idles the main looper between real 10 ms sleeps for
 * up to about 3 s, because the ad timers run on real time.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    // ---- the jobs ----

    @Test
    public void adsStartWithManifestKeyThenBannerShowsAtBottomAndHides() {
        Game g = game();
        // No init JSON is passed here: showSplash alone lets the IronSource adapter serve ads.
        g.bridge.showSplash();
        Game.idle();
        g.bridge.loadBanner("Main");
        assertTrue(Game.waitFor(() -> shown(g, IronSourceBannerLayout.class) != null));
        View banner = shown(g, IronSourceBannerLayout.class);
        assertEquals(content(g), banner.getParent());
        // Only the vertical gravity bits are compared, so any horizontal gravity the banner also
        // has is allowed.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);

        g.bridge.hideAd();
        Game.idle();
        assertNull(banner.getParent());
        assertEquals(View.GONE, banner.getVisibility());
        assertNull("the replacement loaded on hide stays hidden", shown(g, IronSourceBannerLayout.class));
    }

    @Test
    public void interstitialShowsOnSecondRequestOfPlacement() {
        Game g = game();
        g.bridge.showSplash();
        Game.idle();
        assertTrue(IronSource.isInterstitialReady());
        g.bridge.showBannerAt("Main", 1, 2);
        Game.idle();
        // Under the default rule the first request of a placement shows nothing, so no code is
        // heard yet.
        assertEquals(List.of(), g.heard);
        g.bridge.showBannerAt("Main", 3, 4);
        assertTrue(Game.waitFor(() -> g.heard.size() == 2));
        // Both codes of the second request arrive in order, each with an empty JSON object.
        assertEquals(List.of("3 {}", "4 {}"), g.heard);
    }

    @Test
    public void rewardedVideoReportsOpenThenRewardedClose() {
        Game g = game();
        // Before showSplash, no video is available for the placement.
        assertFalse(g.bridge.isAvailable("Shop"));
        g.bridge.showSplash();
        assertTrue(Game.waitFor(() -> g.bridge.isAvailable("Shop")));
        g.bridge.moveBanner("Shop", 5, 6);
        assertTrue(Game.waitFor(() -> g.heard.size() == 2));
        // The first code reports the opening and the second the close, with Status true because
        // the reward was granted.
        assertEquals(List.of("5 {}", "6 {\"Status\":true}"), g.heard);
    }

    @Test
    public void nativeAndFloatContainersAreAddedHiddenOverActivityAndStopped() {
        Game g = game();
        init(g, "Facebook"); // serves native ads; no network serves float ads
        View decor = g.activity.getWindow().getDecorView();
        assertTrue("Robolectric lays the window out", decor.getWidth() > 0 && decor.getHeight() > 0);

        // These are the threads alive before the float request, so the Timer thread that the
        // request starts shows up as a new one.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        long floatAsked = System.nanoTime();
        g.bridge.showImageLink("Gift", "0.6|0.7|0.3|0.2");
        ViewGroup floatBox = lastAdded(g);
        // The x|y|w|h fractions are of the decor view's size. With a 1000 by 2000 decor,
        // 0.6|0.7|0.3|0.2 gives x 600, y 1400, width 300 and height 400.
        assertPlaced(floatBox, decor, 0.6f, 0.7f, 0.3f, 0.2f);
        assertEquals(View.GONE, floatBox.getVisibility());
        // orElseThrow fails the test if the float request started no new Timer thread.
        Thread floatPolling = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer")).findFirst().orElseThrow();

        g.bridge.showVideoLink("Feed", "0.1|0.2|0.5|0.25");
        ViewGroup nativeBox = lastAdded(g);
        assertPlaced(nativeBox, decor, 0.1f, 0.2f, 0.5f, 0.25f);
        assertEquals(View.GONE, nativeBox.getVisibility());
        // The native box becomes visible only with the loaded ad inside, found by its MediaView.
        assertTrue(Game.waitFor(() -> nativeBox.isShown() && find(nativeBox, MediaView.class) != null));
        g.bridge.showInterstitialAd(); // 27: the native ad is taken away
        Game.idle();
        assertEquals(View.GONE, nativeBox.getVisibility());
        assertEquals(0, nativeBox.getChildCount());
        // Taking the native ad away also detaches its box from the content view.
        assertNull(nativeBox.getParent());

        // more than one polling period (1 s) later, the float is still polled for and still hidden
        assertTrue(Game.waitFor(() -> System.nanoTime() - floatAsked > 1_500_000_000L));
        // The polling thread outlives more than one period while no float ad arrives.
        assertTrue(floatPolling.isAlive());
        assertEquals(View.GONE, floatBox.getVisibility());
        g.bridge.showFeedAd(); // 29: float polling stops
        // waitFor's budget of about 3 s bounds how long the Timer thread may take to end.
        assertTrue(Game.waitFor(() -> !floatPolling.isAlive()));
    }

    // ---- the rules and error paths ----

    @Test
    public void interCountRuleCountsPerPlacementAndUnknownNullEmptyShareDefault() throws Exception {
        Game g = game();
        g.bridge.showSplash();
        Game.idle();
        // With Param 3, Boss shows on every third of its own requests.
        SdkConfigLoader.getInstance().typeConfig.put("Boss", new JSONObject("{\"Type\":1,\"Param\":3}"));
        assertFalse(inter(g, "Boss", 10));      // Boss 1 of 3
        assertFalse(inter(g, "Unknown", 20));   // default 1 of 2: Boss counts apart
        assertTrue(inter(g, null, 30));         // default 2 of 2: shared with Unknown
        assertFalse(inter(g, "", 40));          // default 1 of 2
        assertFalse(inter(g, "Boss", 50));      // Boss 2 of 3
        assertTrue(inter(g, "Elsewhere", 60));  // default 2 of 2: shared with ""
        assertTrue(inter(g, "Boss", 70));       // Boss 3 of 3
    }

    @Test
    public void initIsIgnoredWithoutKeyAndAfterSuccess() throws Exception {
        Game g = game();
        adapter(AdColonyAdapter.class).config.bannerPriority = 1; // would win, were it configured
        adapter(IronSourceAdapter.class).config.bannerPriority = 2;
        // A null or empty config is dropped without starting the ads.
        AdManager.getInstance().init(g.activity, null);
        AdManager.getInstance().init(g.activity, "");
        Game.idle();
        g.bridge.showSplash(); // still taken
        Game.idle();
        AdManager.getInstance().init(g.activity, json("AdColony")); // ignored
        Game.idle();
        g.bridge.loadBanner("Main");
        assertTrue(Game.waitFor(() -> shown(g, IronSourceBannerLayout.class) != null));
        // Only IronSource's banner shows, because the AdColony JSON passed after a successful
        // start was never applied.
        assertNull(shown(g, AdColonyAdView.class));
    }

    @Test
    public void lowestPriorityReadyNetworkShowsEachFormat() throws Exception {
        Game g = game();
        FacebookAdapter facebook = adapter(FacebookAdapter.class);
        VungleAdManager vungle = adapter(VungleAdManager.class);
        // Priority applies per format: Vungle's 1 beats Facebook's 2 for banner, interstitial,
        // video and native.
        prioritize(facebook.config, 2);
        prioritize(vungle.config, 1);
        vungle.config.appId = "app-Vungle";
        vungle.config.bannerId = "v-banner";
        vungle.config.interId = "v-inter";
        vungle.config.videoId = "v-video";
        vungle.config.nativeId = "v-native";
        init(g, "Facebook"); // Facebook from the config, Vungle as set above: both ready in every format
        showEveryTime("Prio");

        g.bridge.loadBanner("Main");
        assertTrue(Game.waitFor(() -> shown(g, VungleBanner.class) != null));
        // Facebook's banner is also ready but is not shown.
        assertNull(shown(g, AdView.class));

        g.bridge.showVideoLink("Feed", "0|0|1|0.3");
        ViewGroup nativeBox = lastAdded(g);
        assertTrue(Game.waitFor(nativeBox::isShown));
        // The box holds a RelativeLayout and no MediaView, which is how this test tells Vungle's
        // native from Facebook's.
        assertNotNull(find(nativeBox, RelativeLayout.class));
        assertNull(find(nativeBox, MediaView.class));

        // canPlayAd turning false after the request shows which network's ad was played.
        assertTrue(Vungle.canPlayAd("v-inter"));
        g.bridge.showBannerAt("Prio", 1, 2);
        assertFalse("Vungle's interstitial is the one played", Vungle.canPlayAd("v-inter"));
        assertTrue(Vungle.canPlayAd("v-video"));
        g.bridge.moveBanner("Prio", 3, 4);
        assertFalse("Vungle's video is the one played", Vungle.canPlayAd("v-video"));
        assertTrue(Game.waitFor(() -> g.heard.size() == 4));
        // The interstitial codes carry empty JSON; the video's close carries Status true.
        assertEquals(List.of("1 {}", "2 {}", "3 {}", "4 {\"Status\":true}"), g.heard);
    }

    @Test
    public void bannerHiddenBeforeItLoadsIsNotShownWhenItArrives() {
        Game g = game();
        g.bridge.showSplash();
        g.bridge.loadBanner("Main");
        g.bridge.hideAd();
        Game.idle(); // ads start and the banner loads
        // no banner comes, though banner polling (every 1 s) would have had its chances
        assertFalse(Game.waitFor(() -> shown(g, IronSourceBannerLayout.class) != null));
        g.bridge.loadBanner("Main"); // it had arrived: asked for again, it shows
        assertTrue(Game.waitFor(() -> shown(g, IronSourceBannerLayout.class) != null));
    }

    @Test
    public void networkWhoseLoadFailsIsSkippedAndRetried() throws Exception {
        Game g = game();
        AdColonyAdapter adColony = adapter(AdColonyAdapter.class);
        adColony.config.appId = "app-AdColony";
        adColony.config.interId = "ac-inter";
        // AdColony's interstitial is preferred, 1 against IronSource's 2, whenever it counts as
        // loaded.
        adColony.config.interPriority = 1;
        adapter(IronSourceAdapter.class).config.interPriority = 2;
        g.bridge.showSplash();
        Game.idle();
        showEveryTime("Level");

        // the stand-ins fill every request, so AdColony's SDK answer "not filled" is played on the adapter's listener
        sdkListener(AdColonyInterstitialListener.class, "AdColonyInterListener", adColony).onRequestNotFilled(null);
        g.bridge.showBannerAt("Level", 1, 2);
        assertFalse("skipped: IronSource's interstitial is the one played", IronSource.isInterstitialReady());
        Game.idle();
        // The skipped network does not stop both codes from reaching the game.
        assertEquals(List.of("1 {}", "2 {}"), g.heard);

        // AdColony, asked again after its failure, is tried first once more.
        g.bridge.showBannerAt("Level", 3, 4);
        assertTrue("retried: AdColony's is played now", IronSource.isInterstitialReady());
        Game.idle();
        assertEquals(List.of("1 {}", "2 {}", "3 {}", "4 {}"), g.heard);
    }

    @Test
    public void videoClosedWithoutRewardReportsStatusFalse() {
        Game g = game();
        init(g, "AdColony");
        assertTrue(Game.waitFor(() -> g.bridge.isAvailable("Shop")));
        AdColony.setRewardListener(null); // the SDK grants no reward for this showing
        g.bridge.moveBanner("Shop", 5, 6);
        assertTrue(Game.waitFor(() -> g.heard.size() == 2));
        // The close is still reported, with Status false.
        assertEquals(List.of("5 {}", "6 {\"Status\":false}"), g.heard);
    }

    @Test
    public void eachOtherNetworkLoadsAndShowsThroughItsCallbacks() {
        for (String name : List.of("AdColony", "AppLovin", "Chartboost", "Facebook", "Unity", "Vungle")) {
            // A new Game each round, so the adapters and the heard codes start empty for every
            // network.
            Game g = game();
            init(g, name);
            showEveryTime("Net");
            // The assert messages name the network that failed.
            assertTrue(name, Game.waitFor(() -> g.bridge.isAvailable("Net")));
            g.bridge.showBannerAt("Net", 1, 2);
            assertTrue(name, Game.waitFor(() -> g.heard.size() == 2));
            g.bridge.moveBanner("Net", 3, 4);
            assertTrue(name, Game.waitFor(() -> g.heard.size() == 4));
            assertEquals(name, List.of("1 {}", "2 {}", "3 {}", "4 {\"Status\":true}"), g.heard);
        }
    }

    @Test
    public void appLovinVideoClosedKeepsTheLoadedInterstitial() {
        Game g = game();
        init(g, "AppLovin");
        showEveryTime("Net");
        assertTrue(Game.waitFor(() -> g.bridge.isAvailable("Net")));
        g.bridge.moveBanner("Net", 3, 4);
        assertTrue(Game.waitFor(() -> g.heard.size() == 2));
        g.bridge.showBannerAt("Net", 1, 2);
        assertTrue(Game.waitFor(() -> g.heard.size() == 4));
        // The video codes come first and the interstitial still shows afterwards, so closing
        // AppLovin's video did not discard the loaded interstitial.
        assertEquals(List.of("3 {}", "4 {\"Status\":true}", "1 {}", "2 {}"), g.heard);
    }

    @Test
    public void facebookNativeHiddenWhileLoadingLoadsAgain() throws Exception {
        Game g = game();
        init(g, "Facebook");
        FacebookAdapter facebook = adapter(FacebookAdapter.class);
        facebook.showNative(new FrameLayout(g.activity), null); // the preloaded ad shows
        facebook.hideNative();                                  // and its replacement starts loading
        facebook.showNative(new FrameLayout(g.activity), null); // asked for while it loads
        facebook.hideNative();                                  // and hidden before it comes
        // Runs the load that was started before the second hide.
        Game.idle();
        FrameLayout box = new FrameLayout(g.activity);
        facebook.showNative(box, null);
        // A later request still gets an ad, so hiding during the load did not end loading.
        assertTrue(Game.waitFor(() -> find(box, MediaView.class) != null));
    }

    @Test
    public void ironSourceBannerAskedBeforeAnyLoadShowsWhenItLoads() throws Exception {
        Game g = game();
        IronSourceAdapter ironSource = adapter(IronSourceAdapter.class);
        ironSource.config.appId = "app-IronSource";
        ironSource.init(g.activity);
        ironSource.showBanner(null); // no layout yet: this starts the load
        Game.idle();
        // Idling is enough: the load started by showBanner shows the banner once it finishes.
        assertNotNull(shown(g, IronSourceBannerLayout.class));
    }

    @Test
    public void ironSourceRewardAfterTheCloseStillReachesTheGame() throws Exception {
        Game g = game();
        g.bridge.showSplash();
        assertTrue(Game.waitFor(() -> g.bridge.isAvailable("Shop")));
        IronSource.setRewardedVideoListener(null); // the stand-in's events are dropped; these are played instead
        RewardedVideoListener sdk = sdkListener(RewardedVideoListener.class, "IronSourceRewardedListener", adapter(IronSourceAdapter.class));
        g.bridge.moveBanner("Shop", 5, 6);
        // Events are played in the order opened, closed, rewarded, so the reward comes only after
        // the close was reported.
        sdk.onRewardedVideoAdOpened();
        sdk.onRewardedVideoAdClosed();
        sdk.onRewardedVideoAdRewarded(new Placement("default"));
        Game.idle();
        // The close reports Status false, then the late reward reports the same code again with
        // Status true.
        assertEquals(List.of("5 {}", "6 {\"Status\":false}", "6 {\"Status\":true}"), g.heard);
    }

    @Test
    public void vungleBannerShownAgainAndPlaybackErrorsCloseTheListeners() throws Exception {
        Game g = game();
        init(g, "Vungle");
        VungleAdManager vungle = adapter(VungleAdManager.class);
        g.bridge.loadBanner("Main");
        assertTrue(Game.waitFor(() -> shown(g, VungleBanner.class) != null));
        // Asking for the banner again while it is shown leaves it shown.
        vungle.showBanner(null);
        assertNotNull(shown(g, VungleBanner.class));

        // each playback fails as it starts
        showEveryTime("Net");
        assertTrue(Game.waitFor(() -> g.bridge.isAvailable("Net")));
        g.bridge.showBannerAt("Net", 1, 2);
        // Plays an error on the interstitial's playback callback right after the request starts
        // it.
        sdkListener(PlayAdCallback.class, "VungleInterPlayCallback", vungle).onError(vungle.config.interId, new VungleException("playback failed"));
        g.bridge.moveBanner("Net", 3, 4);
        sdkListener(PlayAdCallback.class, "VungleVideoPlayCallback", vungle).onError(vungle.config.videoId, new VungleException("playback failed"));
        Game.idle();
        // Failed playbacks report only their closing codes, 2 and 4, with the video's Status
        // false; the opening codes 1 and 3 never arrive.
        assertEquals(List.of("2 {}", "4 {\"Status\":false}"), g.heard);
    }

    // ---- helpers ----

    /**
     * A new game. The IronSource stand-in keeps its SDK state in statics, and the IronSource
     * adapter asks it for video even unconfigured: it is started with no ad units, so nothing
     * an earlier test loaded is left available.
     */
    private static Game game() {
        Game g = new Game();
        IronSource.init(g.activity, "no-ad-units");
        return g;
    }

    private static String json(String network) {
        // A network's config is its name and an appId of app- plus that name, with the same fixed
        // key values for every format; json("Vungle") has appId app-Vungle.
        return "{\"name\":\"" + network + "\",\"appId\":\"app-" + network + "\",\"appKey\":\"key\",\"bannerKey\":\"banner\","
                + "\"interKey\":\"inter\",\"videoKey\":\"video\",\"nativeKey\":\"native\"}";
    }

    private static void init(Game g, String network) {
        AdManager.getInstance().init(g.activity, json(network));
        // Idles so the work posted by init runs before the test continues.
        Game.idle();
    }

    /** A placement of its own whose Count rule lets every request show. */
    private static void showEveryTime(String placement) {
        try {
            SdkConfigLoader.getInstance().typeConfig.put(placement, new JSONObject("{\"Type\":1,\"Param\":1}"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Asks for an interstitial; true if it was shown (both codes heard). */
    private static boolean inter(Game g, String placement, int code) {
        // Only the entries heard after this index belong to this request.
        int before = g.heard.size();
        g.bridge.showBannerAt(placement, code, code + 1);
        Game.idle();
        List<String> now = g.heard.subList(before, g.heard.size());
        // True only for exactly the two codes in order, each with {}; code 10 must give ["10 {}",
        // "11 {}"].
        return now.equals(List.of(code + " {}", (code + 1) + " {}"));
    }

    /**
     * floatPriority is left unchanged.
     */
    private static void prioritize(AdConfig config, int priority) {
        config.bannerPriority = priority;
        config.interPriority = priority;
        config.videoPriority = priority;
        config.nativePriority = priority;
    }

    /** The adapter of that network held by the current AdManager. */
    private static <T extends BaseAdManager> T adapter(Class<T> type) throws ReflectiveOperationException {
        // Returns the first adapter that is an instance of type, subclasses included.
        for (BaseAdManager ad : Game.ads()) {
            if (type.isInstance(ad)) {
                return type.cast(ad);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A new instance of the adapter's package-private SDK listener, to play an SDK event the stand-in never sends. */
    private static <L> L sdkListener(Class<L> api, String listener, BaseAdManager adapter) throws ReflectiveOperationException {
        // The listener class is found by simple name in app.ads.item, and its constructor must
        // take exactly the adapter's runtime class. setAccessible opens the package-private
        // constructor.
        Constructor<?> constructor = Class.forName("app.ads.item." + listener).getDeclaredConstructor(adapter.getClass());
        constructor.setAccessible(true);
        return api.cast(constructor.newInstance(adapter));
    }

    private static ViewGroup content(Game g) {
        return g.activity.findViewById(android.R.id.content);
    }

    private static ViewGroup lastAdded(Game g) {
        // The content view's last child is taken as the container the latest call added.
        return (ViewGroup) content(g).getChildAt(content(g).getChildCount() - 1);
    }

    /** A view of that type on screen in the activity's content, or null. */
    private static View shown(Game g, Class<? extends View> type) {
        return find(content(g), type, true);
    }

    private static View find(View root, Class<? extends View> type) {
        return find(root, type, false);
    }

    /**
     * Searches depth-first, parent before children, and returns the first match. With shownOnly, a
     * matching view that is not shown is passed over, but its children are still searched. isShown
     * also needs every ancestor visible and the view attached.
     */
    private static View find(View view, Class<? extends View> type, boolean shownOnly) {
        if (type.isInstance(view) && (!shownOnly || view.isShown())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sizes are checked as the decor's size times the fraction, truncated to int. Positions are
     * checked as floats within 0.01 of the same product.
     */
    private static void assertPlaced(View box, View decor, float x, float y, float w, float h) {
        float width = decor.getWidth();
        float height = decor.getHeight();
        assertEquals((int) (w * width), box.getLayoutParams().width);
        assertEquals((int) (h * height), box.getLayoutParams().height);
        assertEquals(x * width, box.getX(), 0.01f);
        assertEquals(y * height, box.getY(), 0.01f);
    }
}
