/*
 * Scheduled every second by showFloat. It only posts MSG_TRY_SHOW_FLOAT, so the float attempt runs
 * on the handler's thread, not the Timer thread.
 */
package app.ads;

import android.os.Message;

import java.util.TimerTask;

class FloatTimerTask extends TimerTask {
    final AdManager manager;

    FloatTimerTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = AdManager.MSG_TRY_SHOW_FLOAT;
        this.manager.handler.sendMessage(message);
    }
}
