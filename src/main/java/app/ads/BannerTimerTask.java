/*
 * Scheduled every second by showBanner. It only posts MSG_TRY_SHOW_BANNER, so the banner attempt
 * runs on the handler's thread instead of the Timer thread.
 */
package app.ads;

import android.os.Message;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {
    final AdManager manager;

    BannerTimerTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = AdManager.MSG_TRY_SHOW_BANNER;
        this.manager.handler.sendMessage(message);
    }
}
