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
            case 110:
                this.manager.onInitSuccess();
                break;
            // One load-all message starts every format's load in turn. Banner, float and native
            // loads also restart their pending show requests.
            case 111:
                this.manager.loadBannerAds();
                this.manager.loadInterAds();
                this.manager.loadRewardAds();
                this.manager.loadFloatAds();
                this.manager.loadNativeAds();
                break;
            case 112:
                this.manager.tryShowBanner();
                break;
            case 113:
                this.manager.tryShowNative();
                break;
            case 114:
                this.manager.tryShowFloat();
                break;
            default:
                break;
        }
    }
}
