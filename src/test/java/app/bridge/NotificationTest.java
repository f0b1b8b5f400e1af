// Tests of the game's local notifications: posted now or by an alarm, repeated daily, rescheduled
// after a reboot, and cleared.
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import app.Game;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * One day in milliseconds, 86,400,000, used to shift times by whole days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;
    private final Game game = new Game();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) game.activity.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) game.activity.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Lists each posted notification as title: text, in the order the shadow returns them.
     */
    private List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            shown.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        return shown;
    }

    /**
     * Calling Game.idle after firing lets the work the alarm starts finish before notifications
     * and alarms are checked.
     */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        Game.idle();
    }

    @Test
    public void dueNowIsPostedLaterOneWhenItsAlarmFiresAndClearCancelsThem() {
        long now = System.currentTimeMillis();
        // A time already in the past is posted at once and sets no alarm.
        game.bridge.sendNotification("Now", "due", now - 1000, false);
        assertEquals(List.of("Now: due"), shown());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // A future time sets an alarm at exactly that time and posts nothing until the alarm
        // fires.
        game.bridge.sendNotification("Later", "in a minute", now + 60000, false);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(now + 60000, alarm.triggerAtTime);
        assertEquals(1, shown().size());
        fire(alarm);
        assertEquals(List.of("Now: due", "Later: in a minute"), shown());

        // clearNotification removes both the shown notifications and the still-pending alarm.
        game.bridge.sendNotification("Again", "in a minute", now + 60000, false);
        game.bridge.clearNotification();
        assertTrue(shown().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void repeatingOneIsReArmedADayLaterAndRescheduledAfterReboot() {
        long now = System.currentTimeMillis();
        // two days and an hour back: moved forward by whole days to an hour from now
        game.bridge.sendNotification("Daily", "gift", now - 2 * DAY + 3600000, true);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(now + 3600000, alarm.triggerAtTime);

        // Firing posts the notification and leaves exactly one alarm, re-armed for at least a day
        // after now.
        fire(alarm);
        assertEquals(List.of("Daily: gift"), shown());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime >= now + DAY);

        // The boot broadcast schedules the stored repeating notification again as a second alarm,
        // and the earliest one is once more an hour from now rather than the re-armed time a day
        // later.
        game.activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Game.idle();
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(now + 3600000, alarms.peekNextScheduledAlarm().triggerAtTime);
    }
}
