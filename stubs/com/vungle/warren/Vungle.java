// Stand-in for the Vungle SDK: init, loading placements and playing full-screen and native ads.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    // SDK-wide state, as in the real SDK; init starts it afresh.
    static Context context;
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context;
        initialized = false;
        loaded.clear();
        // Always succeeds here, whatever the app id; the real SDK reports onError for a bad one.
        post(() -> {
            initialized = true;
            callback.onSuccess();
        });
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        load(placementId, callback);
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        // Playing uses up the loaded ad.
        if (!take(placementId)) {
            post(() -> callback.onError(placementId, new VungleException("Ad not loaded: " + placementId)));
            return;
        }
        // Playback always ends completed, with no click, unlike a real user-driven ad.
        post(() -> callback.onAdStart(placementId));
        post(() -> callback.onAdEnd(placementId, true, false));
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!take(placementId)) return null;
        return new VungleNativeAd(context, placementId, callback);
    }

    // Shared by full-screen, native and banner loads.
    static void load(String placementId, LoadAdCallback callback) {
        if (!initialized || placementId == null || placementId.isEmpty()) {
            String reason = initialized ? "Invalid placement: " + placementId : "SDK not initialized";
            post(() -> callback.onError(placementId, new VungleException(reason)));
            return;
        }
        post(() -> {
            loaded.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    // Takes the loaded ad for a placement; false if none was loaded.
    static boolean take(String placementId) {
        return loaded.remove(placementId);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
