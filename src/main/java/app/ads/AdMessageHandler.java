/*
 * Routes AdManager's message codes to its methods on this handler's thread. MSG_INIT comes from
 * the config callback, MSG_LOAD_ALL from onInitSuccess, and the three try-show codes from the
 * polling timer tasks. Unknown codes are ignored.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;

class AdMessageHandler extends Handler {
    final AdManager manager;

    AdMessageHandler(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AdManager.MSG_INIT:
                this.manager.onInitSuccess();
                break;
            // Each load method returns early unless initialized; the banner, float and native
            // loads may also restart polling.
            case AdManager.MSG_LOAD_ALL:
                this.manager.loadBannerAds();
                this.manager.loadInterAds();
                this.manager.loadRewardAds();
                this.manager.loadFloatAds();
                this.manager.loadNativeAds();
                break;
            case AdManager.MSG_TRY_SHOW_BANNER:
                this.manager.tryShowBanner();
                break;
            case AdManager.MSG_TRY_SHOW_NATIVE:
                this.manager.tryShowNative();
                break;
            case AdManager.MSG_TRY_SHOW_FLOAT:
                this.manager.tryShowFloat();
                break;
            default:
                break;
        }
    }
}
