// The start example: Android's part (launcher, unzip, AppActivity) under Robolectric, then the game's
// part, calling the bridge by number from a calls file (-Dcalls=FILE, example/calls.txt by default).
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.belvevik.towerdefense.merge.shooting.AppActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * A single test that prints a trace rather than asserting. It prints each call with its converted
 * arguments and result, and the toasts, notifications and activity starts that followed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    /**
     * Every numbered line of the calls file is invoked on this object by reflection.
     */
    private Object bridge;
    /**
     * ShadowToast's count only grows, so a count above this one means a toast appeared since the
     * last print.
     */
    private int toastsSeen;
    /**
     * add returns false for a notification already printed, so each one prints once.
     */
    private final Set<Notification> notificationsSeen = new HashSet<>();

    @Test
    public void start() throws Exception {
        // Android's part: the manifest's launcher unpacks data.zip on a thread of its own, then
        // starts the game activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("launched " + launch.getComponent().getClassName());
        ShadowActivity shadowLauncher = shadowOf(launcher);
        // Polls up to 1000 times 10 ms, about 10 s, since the launcher starts the game from its
        // unpacking thread. If nothing starts, started is null and the next line throws.
        for (int i = 0; i < 1000 && shadowLauncher.peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
        }
        Intent started = shadowLauncher.getNextStartedActivity();
        System.out.println("started " + started.getComponent().getClassName());
        // Files.walk throws if unpacking wrote no Android/data folder.
        File unpacked = new File(Environment.getExternalStorageDirectory(), "Android/data");
        try (var files = Files.walk(unpacked.toPath())) {
            files.filter(Files::isRegularFile).forEach(f -> System.out.println("unpacked " + f));
        }
        activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();

        // The game's part: it finds the bridge and its listener type by name and number.
        AppActivity.loadAll();
        // The class names come from getV, read after loadAll has run.
        Class<?> bridgeClass = Class.forName(AppActivity.getV(2));
        Class<?> listenerType = Class.forName(AppActivity.getV(3));
        // The method is static and takes no arguments, so it is invoked with a null target.
        bridge = bridgeClass.getMethod(call(0)).invoke(null);
        // A dynamic proxy is used because the listener type is known only at run time. It prints
        // onEvent and onCallback, names itself for toString and returns null for anything else.
        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] {listenerType}, (proxy, method, args) -> {
            if (method.getName().equals("onEvent")) {
                System.out.println("event " + args[0] + " " + args[1]);
            } else if (method.getName().equals("onCallback")) {
                System.out.println("callback " + args[0] + " " + args[1]);
            } else if (method.getName().equals("toString")) {
                return "game listener";
            }
            return null;
        });
        // The method is looked up with the listener type as its single parameter.
        bridge.getClass().getMethod(call(1), listenerType).invoke(bridge, listener);

        String calls = System.getProperty("calls", "example/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The first word is wait, result, grant or a function number; the rest are its
            // arguments.
            run(line.split("\\s+"));
            // Runs what the call posted before checking what it made the app show.
            shadowOf(Looper.getMainLooper()).idle();
            printWhatShows();
        }
    }

    private static String call(int id) throws Exception {
        return (String) Class.forName(AppActivity.getV(2)).getMethod("getFunc", int.class).invoke(null, id);
    }

    private void run(String[] words) throws Exception {
        switch (words[0]) {
            case "wait":
                // Advances the main looper 10 ms per real 10 ms sleep, so other threads and
                // delayed posts both move on; wait 500 is about 50 rounds.
                long end = System.currentTimeMillis() + Long.parseLong(words[1]);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                }
                return;
            case "result":
                // result CODE key=value... answers the next recorded startActivityForResult of the
                // game activity, e.g. result -1 token=abc. With none recorded, request is null and
                // this throws.
                ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                Intent data = new Intent();
                for (int i = 2; i < words.length; i++) {
                    // The limit of 2 keeps any later = signs in the value.
                    String[] pair = words[i].split("=", 2);
                    data.putExtra(pair[0], pair[1]);
                }
                shadowOf(activity).receiveResult(request.intent, Integer.parseInt(words[1]), data);
                return;
            case "grant":
                shadowOf(app).grantPermissions(Arrays.copyOfRange(words, 1, words.length));
                return;
            default:
                String name = call(Integer.parseInt(words[0]));
                // Takes the first public method with that name. For overloads, getMethods'
                // unspecified order decides, and no match throws.
                Method method = Arrays.stream(bridge.getClass().getMethods()).filter(m -> m.getName().equals(name)).findFirst().get();
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Missing words become -, so a String parameter gets an empty string and a
                    // boolean gets false, while int and long parsing throws.
                    args[i] = convert(types[i], i + 1 < words.length ? words[i + 1] : "-");
                }
                Object result = method.invoke(bridge, args);
                System.out.println(name + Arrays.toString(args) + (method.getReturnType() == void.class ? "" : " returned " + result));
        }
    }

    /**
     * A HashMap parameter reads a=1,b=2 as {a="1", b="2"}, keeping String values and dropping
     * pieces without =. Types not listed here get the word itself.
     */
    private static Object convert(Class<?> type, String word) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long.class) {
            return Long.parseLong(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == HashMap.class) {
            HashMap<String, Object> map = new HashMap<>();
            for (String pair : word.split(",")) {
                if (pair.contains("=")) {
                    map.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            return map;
        }
        return word.equals("-") ? "" : word;
    }

    private void printWhatShows() {
        // Only the latest toast's text prints, even if several appeared since the last check.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("shows toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (notificationsSeen.add(n)) {
                System.out.println("shows notification \"" + n.extras.getString(Notification.EXTRA_TITLE) + "\": \"" + n.extras.getString(Notification.EXTRA_TEXT) + "\"");
            }
        }
        List<Intent> startedNow = new ArrayList<>();
        // Drains the application's started-activity queue; adding each intent at the front
        // reverses the order they came off it.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            startedNow.add(0, i);
        }
        for (Intent i : startedNow) {
            System.out.println("starts " + describe(i));
        }
    }

    private static String describe(Intent intent) {
        // Uses the component's class, or the action when there is no component, then the data and
        // the extras. A nested Intent is described in brackets the same way.
        StringBuilder sb = new StringBuilder(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        if (intent.getData() != null) {
            sb.append(" ").append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                sb.append(" ").append(key).append("=").append(value instanceof Intent ? "[" + describe((Intent) value) + "]"
                        : value instanceof String[] ? Arrays.toString((String[]) value) : value);
            }
        }
        return sb.toString();
    }
}
