// The game activity's base: runs the engine's activity and hands its life to the ad, analytics and
// bridge code that waits for it.
package app.bridge;

import android.content.Intent;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;

import app.ads.AdManager;
import app.analytics.AnalyticsManager;

public class BaseActivity extends UnityPlayerActivity {

    @Override
    protected void onPause() {
        // The engine pauses first, then ads and analytics.
        super.onPause();
        AdManager.getInstance().onPause();
        AnalyticsManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().onResume();
        AnalyticsManager.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        // Ads and analytics are torn down before super.onDestroy, while the activity is still
        // whole.
        AdManager.getInstance().onDestroy();
        AnalyticsManager.getInstance().onDestroy();
        super.onDestroy();
    }

    // The sign-in result reaches SNSManager through the bridge.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UnityBridge.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AdManager sees each key first; when it returns true, the engine never gets that key.
        return AdManager.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
