/*
 * Checks the launch screen's routing: the first launch goes to the intro and clears the firsttime
 * flag, and every later launch goes to dictation. The launch helper waits for the next started
 * activity because the launch screen starts it from a thread of its own.
 */
package com.dratavex.voicetyping.speaktotextUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dratavex.voicetyping.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmptyUiActivityTest {

    /** The screen that a launch goes on to, from the thread that the launch starts. */
    private static String launch() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(EmptyUiActivity.class).setup();
        // The first check happens before any sleep, in case the launch started the next screen
        // synchronously.
        Intent next = shadowOf(application).getNextStartedActivity();
        // It polls at most 100 times 20 ms, about two seconds; if nothing arrives, next stays null
        // and the call below throws, so the test errors.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            next = shadowOf(application).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void theFirstLaunchOpensTheIntroAndEveryLaterOneDictation() throws Exception {
        assertEquals(AppIntroductionActivity.class.getName(), launch());
        // The flag is read back through the same key and defaults to true when absent, so false
        // proves the first launch wrote it.
        assertFalse(new PreferencesUtils(RuntimeEnvironment.getApplication()).getFirstTimeBoolean("firsttime"));
        // Preferences persist between launches within this one test, which is what makes the
        // second and third launches differ from the first.
        assertEquals(VoiceDictationActivity.class.getName(), launch());
        assertEquals(VoiceDictationActivity.class.getName(), launch());
    }
}
