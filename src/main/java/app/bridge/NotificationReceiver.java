/*
 * Schedules, shows, repeats and clears local notifications for the Unity game. Each scheduled
 * alert is an AlarmManager broadcast back to this receiver, using a request code taken from a
 * counter kept in SharedPreferences. When the alarm fires, Send builds the notification from the
 * intent extras, and a repeating notification arms itself again a day later. Repeating requests
 * are also saved as a JSON list, so onReceive can arm them again after a boot. ClearNotification
 * cancels every code below the counter and resets the stored state.
 */
package app.bridge;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * This is the action the system broadcasts after boot; onReceive uses it to restore the saved
     * repeating notifications.
     */
    private static String NATIVE_ACTION_BOOT = "android.intent.action.BOOT_COMPLETED";
    private static String NATIVE_NOTIFICATION = "NATIVE_NOTIFICATION";
    private static String NATIVE_NOTIFICATION_ID = "NATIVE_NOTIFICATION_ID";
    private static String NATIVE_NOTIFICATION_MESSAGE = "NATIVE_NOTIFICATION_MESSAGE";
    private static String NATIVE_NOTIFICATION_REPEAT = "NATIVE_NOTIFICATION_REPEAT";
    private static String NATIVE_NOTIFICATION_SHARE = "NATIVE_NOTIFICATION_SHARE";
    private static String NATIVE_NOTIFICATION_SPLIT = "###";
    private static String NATIVE_NOTIFICATION_TITLE = "NATIVE_NOTIFICATION_TITLE";
    /**
     * Holds the next request code and notification id. Its value is reloaded from preferences
     * under NATIVE_NOTIFICATION_ID before each use, so the stored value is what counts across
     * processes and restarts.
     */
    private static int mLastID = 0;

    /**
     * Requires UnityPlayer.currentActivity. Each alarm was armed with a request code below the
     * stored counter. Looping from 0 to counter-1 with an intent of the same action and component
     * therefore reaches every alarm, because extras are not part of PendingIntent matching.
     * Example: a counter of 3 cancels codes 0, 1 and 2.
     */
    public static void ClearNotification() {
        SharedPreferences prefs = UnityPlayer.currentActivity.getSharedPreferences(NATIVE_NOTIFICATION_SHARE, Context.MODE_PRIVATE);

        mLastID = prefs.getInt(NATIVE_NOTIFICATION_ID, 0);

        NotificationManager notificationManager = (NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        Intent intent = new Intent(UnityPlayer.currentActivity, NotificationReceiver.class);
        intent.setAction(NATIVE_NOTIFICATION);

        AlarmManager alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            for (int index = 0; index < mLastID; index++) {
                alarmManager.cancel(PendingIntent.getBroadcast(UnityPlayer.currentActivity, index, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }

        // Resetting the counter and emptying the saved list stops a later boot from arming the
        // cancelled repeats again.
        mLastID = 0;

        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(NATIVE_NOTIFICATION_ID, mLastID);
        prefsEditor.putString(NATIVE_NOTIFICATION_MESSAGE, "");
        prefsEditor.commit();
    }

    /**
     * Runs when an alarm fires, or directly when a one-off date has already passed. Tapping the
     * notification opens the package's launch activity, found by class name. If there is no launch
     * intent, the exception is caught, cls stays null and nothing is shown.
     */
    private static void Send(Context context, Intent intent) {
        Bundle args = intent.getExtras();
        String title = args.getString(NATIVE_NOTIFICATION_TITLE);
        String message = args.getString(NATIVE_NOTIFICATION_MESSAGE);
        boolean repeat = args.getBoolean(NATIVE_NOTIFICATION_REPEAT);
        int id = args.getInt(NATIVE_NOTIFICATION_ID);

        String packageName = "";
        String packageClassName = "";
        Class<?> cls = null;
        try {
            packageName = context.getPackageName();
            packageClassName = context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();
            cls = Class.forName(packageClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cls == null) {
            return;
        }

        Intent appIntent = new Intent(context, cls);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The extra id is also used as the request code, so each notification gets its own tap
        // PendingIntent instead of overwriting another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification;

        // API 26 and later require a channel; it is created on first use with high importance and
        // reused on later calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) // API 26
        {
            if (notificationManager != null) {
                NotificationChannel channel = notificationManager.getNotificationChannel(NATIVE_NOTIFICATION);
                if (channel == null) {
                    channel = new NotificationChannel(NATIVE_NOTIFICATION, NATIVE_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription(NATIVE_NOTIFICATION);
                    notificationManager.createNotificationChannel(channel);
                }
                channel.setShowBadge(true);
            }

            Notification.Builder builder = new Notification.Builder(context, NATIVE_NOTIFICATION);
            builder.setContentIntent(pendingIntent);
            builder.setContentText(message);
            builder.setContentTitle(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setLargeIcon(ViewHelper.getLargeIcon(context));
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // API 23
        {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentIntent(pendingIntent);
            builder.setContentText(message);
            builder.setContentTitle(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setLargeIcon(ViewHelper.getLargeIcon(context));
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentIntent(pendingIntent);
            builder.setContentText(message);
            builder.setContentTitle(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setLargeIcon(ViewHelper.getLargeIcon(context));
            notification = builder.build();
        }

        if (notification != null) {
            if (notificationManager != null) {
                // Calling notify with an id that is already shown replaces that notification.
                notificationManager.notify(id, notification);
            }
        }

        // if repeat, register next alarm
        if (repeat) {
            // The next repeat is armed for now plus one day and gets a fresh id from the counter,
            // not the id just used.
            SendNotification(context, title, message, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, true);
        }
    }

    /**
     * Entry point for the game. It arms the alert first, then, for repeats, adds the alert to the
     * saved list that is used at boot. The list stores the date as passed in; the boot path moves
     * it forward again. If the stored list fails to parse, the exception is printed and the alarm
     * stays armed but is not saved.
     */
    public static void SendNotification(String title, String message, long date, boolean repeat) {
        SendNotification(UnityPlayer.currentActivity, title, message, date, repeat);

        if (repeat) {
            try {
                SharedPreferences prefs = UnityPlayer.currentActivity.getSharedPreferences(NATIVE_NOTIFICATION_SHARE, Context.MODE_PRIVATE);

                String messages = prefs.getString(NATIVE_NOTIFICATION_MESSAGE, "");

                JSONArray jarray;

                // An empty string means no list has been saved yet.
                if (!messages.isEmpty()) {
                    jarray = new JSONArray(messages);
                } else {
                    jarray = new JSONArray();
                }

                // Each entry is stored as "title###message###date". It is read back at its first
                // and last "###", so a title that contains "###" loses that part to the message.
                jarray.put(title + NATIVE_NOTIFICATION_SPLIT + message + NATIVE_NOTIFICATION_SPLIT + date);

                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString(NATIVE_NOTIFICATION_MESSAGE, jarray.toString());
                prefsEditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Arms each saved repeat again. A malformed entry throws, and the outer catch ends the
        // loop, so any later entries are skipped.
        if (NATIVE_ACTION_BOOT.equals(intent.getAction())) {
            try {
                SharedPreferences prefs = context.getSharedPreferences(NATIVE_NOTIFICATION_SHARE, Context.MODE_PRIVATE);

                String messages = prefs.getString(NATIVE_NOTIFICATION_MESSAGE, "");

                if (!messages.isEmpty()) {
                    JSONArray jarray = new JSONArray(messages);

                    for (int index = 0; index < jarray.length(); index++) {
                        String entry = jarray.getString(index);
                        int first = entry.indexOf(NATIVE_NOTIFICATION_SPLIT);
                        int last = entry.lastIndexOf(NATIVE_NOTIFICATION_SPLIT);
                        SendNotification(context, entry.substring(0, first), entry.substring(first + NATIVE_NOTIFICATION_SPLIT.length(), last), Long.parseLong(entry.substring(last + NATIVE_NOTIFICATION_SPLIT.length())), true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (NATIVE_NOTIFICATION.equals(intent.getAction())) {
            Send(context, intent);
        }
    }

    /**
     * Synchronized on the class, so two callers cannot read the same counter value and reuse a
     * request code.
     */
    private static synchronized void SendNotification(Context context, String title, String message, long date, boolean repeat) {
        // For repeats, a past date moves forward in whole days to the first time that is not
        // before now. Example: 30 hours ago becomes 6 hours ago, then 18 hours ahead. A one-off
        // date is left unchanged.
        while (date < System.currentTimeMillis() && repeat) {
            date += AlarmManager.INTERVAL_DAY;
        }

        SharedPreferences prefs = context.getSharedPreferences(NATIVE_NOTIFICATION_SHARE, Context.MODE_PRIVATE);
        mLastID = prefs.getInt(NATIVE_NOTIFICATION_ID, 0);

        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(NATIVE_NOTIFICATION);
        intent.putExtra(NATIVE_NOTIFICATION_TITLE, title);
        intent.putExtra(NATIVE_NOTIFICATION_MESSAGE, message);
        intent.putExtra(NATIVE_NOTIFICATION_REPEAT, repeat);
        intent.putExtra(NATIVE_NOTIFICATION_ID, mLastID);

        // A past one-off date is shown at once with no alarm. A repeat always arms an alarm, since
        // its date is now at or after the current time.
        if (date <= System.currentTimeMillis() && !repeat) {
            Send(context, intent);
        } else {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, mLastID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Uses the newest exact-alarm API available. setExactAndAllowWhileIdle can fire
                // during Doze; setAlarmClock covers API 21 and 22, setExact covers 19 and 20, and
                // plain set before that may be deferred by the system.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(date, pendingIntent), pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, date, pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, date, pendingIntent);
                }
            }
        }

        // The counter advances even when the notification was shown immediately, which keeps every
        // used code below the stored value that ClearNotification loops up to.
        mLastID += 1;

        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(NATIVE_NOTIFICATION_ID, mLastID);
        prefsEditor.commit();
    }
}
