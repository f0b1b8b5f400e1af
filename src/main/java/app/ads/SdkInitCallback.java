/*
 * Config-load callback passed by init. It posts MSG_INIT so onInitSuccess runs on AdManager's
 * handler thread, whichever thread the loader calls back on.
 */
package app.ads;

import android.os.Message;

import app.ads.config.SdkConfigLoader;

class SdkInitCallback implements SdkConfigLoader.LoadCallback {
    final AdManager manager;

    SdkInitCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded() {
        Message message = Message.obtain();
        message.what = AdManager.MSG_INIT;
        this.manager.handler.sendMessage(message);
    }
}
