// Tests of the first launch: data.zip unpacked under external storage, then the game activity.
package com.example.unzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.belvevik.towerdefense.merge.shooting.AppActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dataDir = new File(Environment.getExternalStorageDirectory(), "Android/data");
    /**
     * Where readme.txt from data.zip is expected to land: Android/data/<package>/ under external
     * storage.
     */
    private final File unpacked = new File(dataDir, app.getPackageName() + "/readme.txt");

    /** Launches the manifest's launcher and returns the activity it starts once its work is done. */
    private Intent launch() throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The game activity is started only after the launcher's work is done, which may be after
        // setup returns, so this polls up to 500 times at 10 ms, about five seconds in all.
        for (int i = 0; i < 500 && shadowOf(launcher).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
        }
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    private boolean isUnzip() {
        // The launcher records a finished unpack as isUnzip in the sp_demo preferences; the value
        // is false if it was never set.
        return app.getSharedPreferences("sp_demo", Context.MODE_PRIVATE).getBoolean("isUnzip", false);
    }

    @Test
    public void firstLaunchUnpacksThenLaterLaunchesGoStraightToTheGame() throws Exception {
        assertEquals(AppActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(unpacked.isFile());
        assertTrue(isUnzip());

        // With the flag set, a second launch goes straight to the game without unpacking, so the
        // deleted file stays gone.
        unpacked.delete();
        assertEquals(AppActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(unpacked.exists());
    }

    @Test
    public void failedUnzipStillStartsTheGameAndLeavesTheFlagUnset() throws Exception {
        // a file where the output folder should be
        dataDir.getParentFile().mkdirs();
        // A plain file at Android/data blocks creation of the output folders, so unpacking fails.
        dataDir.createNewFile();

        assertEquals(AppActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(isUnzip());
    }

    @Test
    public void unzipRewritesExistingFilesOnlyWhenAsked() throws Exception {
        unpacked.getParentFile().mkdirs();
        Files.writeString(unpacked.toPath(), "old");

        // With overwrite false an existing file keeps its content; with true it is replaced by the
        // archive's copy, which starts with Game data.
        UnzipAssets.unZip(app, "data.zip", dataDir.getPath(), false);
        assertEquals("old", Files.readString(unpacked.toPath()));

        UnzipAssets.unZip(app, "data.zip", dataDir.getPath(), true);
        assertTrue(Files.readString(unpacked.toPath()).startsWith("Game data"));
    }
}
