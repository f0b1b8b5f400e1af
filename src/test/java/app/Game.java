// Test harness: the game activity created from the manifest, and the bridge found and listened to
// as the game does, recording what it hears.
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvevik.towerdefense.merge.shooting.AppActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.ads.AdManager;
import app.ads.item.BaseAdManager;
import app.bridge.EventListener;
import app.bridge.UnityAdBridge;
import app.bridge.UnityBridge;

public class Game implements EventListener {
    public final AppActivity activity;
    public final UnityAdBridge bridge;
    public final List<String> heard = new ArrayList<>();

    /**
     * loadAll comes before freshAdManager, which copies the adapters already registered. The
     * activity is built last, so it meets the fresh manager.
     */
    public Game() {
        AppActivity.loadAll();
        freshAdManager();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        bridge = UnityBridge.getInstance();
        bridge.setListener(this);
    }

    @Override
    public void onEvent(String name, String json) {
        heard.add("event " + name + " " + json);
    }

    @Override
    public void onCallback(int id, String json) {
        // Recorded as "id json", e.g. "6 {\"Status\":true}"; events get an "event " prefix
        // instead.
        heard.add(id + " " + json);
    }

    /** Runs what is posted to the main looper, letting real time pass for the ad timers, until done. */
    public static boolean waitFor(BooleanSupplier done) {
        // At most 300 rounds of about 10 ms each: roughly 3 s of real time before giving up with
        // false.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * AdManager lives as long as the JVM, registered once by loadAll: each test gets a new one
     * holding new adapters of the same networks, in the same order.
     */
    public static AdManager freshAdManager() {
        try {
            AdManager old = AdManager.getInstance();
            // The old manager's banner, native and float are hidden first, so views from an
            // earlier test are taken down.
            old.hideBanner();
            old.hideNative();
            old.hideFloat();
            // Read before the field is cleared, because ads() goes through getInstance.
            List<BaseAdManager> ads = ads();
            Field instance = AdManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            for (BaseAdManager ad : ads) {
                // Each adapter class needs a no-argument constructor. New instances start from
                // defaults, not from the old ones' state.
                AdManager.getInstance().addAd(ad.getClass().getDeclaredConstructor().newInstance());
            }
            return AdManager.getInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The adapters the current AdManager holds, in its order. */
    @SuppressWarnings("unchecked")
    public static List<BaseAdManager> ads() throws ReflectiveOperationException {
        Field ads = AdManager.class.getDeclaredField("ads");
        ads.setAccessible(true);
        // The manager's live list, not a copy: changing it changes the manager.
        return (List<BaseAdManager>) ads.get(AdManager.getInstance());
    }
}
