/*
 * Scheduled every second by showNative. It only posts MSG_TRY_SHOW_NATIVE, moving the attempt from
 * the Timer thread onto the handler's thread.
 */
package app.ads;

import android.os.Message;

import java.util.TimerTask;

class NativeTimerTask extends TimerTask {
    final AdManager manager;

    NativeTimerTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = AdManager.MSG_TRY_SHOW_NATIVE;
        this.manager.handler.sendMessage(message);
    }
}
