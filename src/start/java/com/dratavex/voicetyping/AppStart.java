/*
 * Runs the app under Robolectric from a plain main method and walks its chain of launched screens.
 * The single test takes the manifest's launch intent, builds that activity through its full setup,
 * then polls for whatever activity it starts next. Each screen reached is drawn to a PNG before
 * the loop moves on, and the chain ends when an activity starts nothing within the polling window.
 */
package com.dratavex.voicetyping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, no test: launches the app in Robolectric, which hosts it here, from the manifest's
 * launcher entry, follows each activity that it starts until it lands on a screen, prints each
 * activity reached and writes a PNG of its screen under target/. Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // The single test runs under JUnit so that the Robolectric runner sets up the app; the
        // exit code is 0 only if that test passed.
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        while (intent != null) {
            // asSubclass throws if the launched component is not an Activity, and the run then
            // ends as a failure.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // The intent is cleared so that only one started by this activity carries the loop on;
            // if none appears, the loop ends after this screen.
            intent = null;
            // An activity may start the next one from a thread of its own.
            for (int i = 0; i < 40 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(application).getNextStartedActivity();
                if (intent == null) {
                    Thread.sleep(50);
                }
            }
            // The file is named after the activity's simple name, so a class reached twice
            // overwrites its earlier picture.
            File png = new File(System.getProperty("user.dir"), "target/" + type.getSimpleName() + ".png");
            View screen = activity.getWindow().getDecorView();
            // The decor view is drawn at its laid-out size into an ARGB bitmap, which is then
            // written as a PNG at full quality.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("reached " + type.getName() + ", screen: " + png);
        }
    }
}
