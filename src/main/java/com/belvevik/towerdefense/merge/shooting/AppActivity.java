/*
 * Subclasses BaseActivity and adds two static entry points: getV forwards an int type straight to
 * UnityBridge.getV, and loadAll initializes the bridge, ad, social, analytics and config classes
 * one by one through load.
 */
package com.belvevik.towerdefense.merge.shooting;

import app.bridge.UnityBridge;
import app.ads.item.FacebookAdapter;
import app.ads.item.IronSourceAdapter;
import app.ads.item.UnityAdapter;
import app.ads.item.VungleAdManager;
import app.ads.item.BaseAdManager;
import app.ads.item.AdColonyAdapter;
import app.ads.item.AppLovinAdapter;
import app.ads.item.ChartboostAdapter;
import app.analytics.provider.AnalyticsProvider;
import app.config.provider.ConfigProvider;
import app.bridge.BaseActivity;
import app.social.provider.FacebookProvider;
import app.social.provider.SNSProvider;

import androidx.annotation.Keep;

@Keep
public class AppActivity extends BaseActivity {
    /**
     * Returns whatever UnityBridge.getV yields for the type, unchanged.
     */
    public static String getV(int type) {
        return UnityBridge.getV(type);
    }

    // Forces the class to be loaded and statically initialized; a missing class is ignored.
    private static void load(Class<?> cls) {
        try {
            Class.forName(cls.getName());
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Runs in call order, with UnityBridge and BaseAdManager before the adapters and providers;
     * each load catches its own ClassNotFoundException, so one missing class does not stop the
     * rest.
     */
    public static void loadAll() {
        load(UnityBridge.class);
        load(BaseAdManager.class);
        load(AdColonyAdapter.class);
        load(AppLovinAdapter.class);
        load(ChartboostAdapter.class);
        load(FacebookAdapter.class);
        load(IronSourceAdapter.class);
        load(UnityAdapter.class);
        load(VungleAdManager.class);
        load(FacebookProvider.class);
        load(SNSProvider.class);
        load(AnalyticsProvider.class);
        load(ConfigProvider.class);
    }
}
