// Stand-in for the Unity Ads SDK: static entry point that tracks loaded placements and posts listener events.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

public class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INVALID_ARGUMENT,
        SHOW_ERROR
    }

    // A set, so a listener added again is still called once per event.
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static final Set<String> readyPlacements = new HashSet<>();
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId) {
        if (gameId == null || gameId.isEmpty()) return;
        initialized = true;
        readyPlacements.clear();
    }

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public static void load(String placementId) {
        if (!initialized) {
            post(l -> l.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "load before initialize: " + placementId));
        } else if (placementId == null || placementId.isEmpty()) {
            post(l -> l.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty placement id"));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> readyPlacements.add(placementId));
            post(l -> l.onUnityAdsReady(placementId));
        }
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        // A show consumes the loaded ad for that placement.
        if (!readyPlacements.remove(placementId)) {
            post(l -> l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId));
            return;
        }
        post(l -> l.onUnityAdsStart(placementId));
        // Every show finishes COMPLETED here; the real SDK also reports SKIPPED and ERROR.
        post(l -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }

    // Delivers one event to every listener added by the time it runs.
    private static void post(Consumer<IUnityAdsListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener l : new ArrayList<>(listeners)) event.accept(l);
        });
    }
}
