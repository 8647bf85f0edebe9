/*
 * Drives the intro screen under Robolectric: it checks the two slides, checks that Skip with every
 * permission already held opens dictation, and checks how a permission result is handled. Each
 * click drains the main looper so that posted work runs before the asserts. A screen counts as
 * handed over only when dictation was started and the intro is finishing.
 */
package com.dratavex.voicetyping.speaktotextUI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dratavex.voicetyping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppIntroductionActivityTest {

    /**
     * The order matters, because the request is compared with assertArrayEquals and the result
     * arrays below index into it, with RECORD_AUDIO first.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static AppIntroductionActivity open() {
        AppIntroductionActivity activity = Robolectric.buildActivity(AppIntroductionActivity.class).setup().get();
        // Draining the looper lets any work the activity posted during setup run before the test
        // looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(AppIntroductionActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AppIntroductionActivity activity, int layout) {
        // The layout is inflated without a parent, so its root view is returned; the cast holds
        // only while each slide layout's root is a TextView.
        return ((TextView) LayoutInflater.from(activity).inflate(layout, null)).getText().toString();
    }

    private static void assertDictationOpened(AppIntroductionActivity activity) {
        assertEquals(VoiceDictationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTwoSlidesShowTheirLayouts() {
        AppIntroductionActivity activity = open();
        List<Fragment> slides = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, slides.size());
        // Each slide is compared with a fresh inflation of its layout, so the test names no fixed
        // strings.
        assertEquals(text(activity, R.layout.introduction_appfirst), ((TextView) slides.get(0).getView()).getText().toString());
        assertEquals(text(activity, R.layout.introduction_appsecond), ((TextView) slides.get(1).getView()).getText().toString());
    }

    @Test
    public void skipWithTheFourPermissionsHeldOpensDictation() {
        // The grant happens before open, so the activity already holds all four when Skip is
        // pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AppIntroductionActivity activity = open();
        click(activity, com.github.paolorotolo.appintro.R.id.skip);
        assertDictationOpened(activity);
    }

    @Test
    public void doneWithoutThemAsksForTheFourAndOnlyRecordAudioDecides() {
        AppIntroductionActivity activity = open();
        // One Next press reaches the second and last slide, where Done is pressed.
        click(activity, com.github.paolorotolo.appintro.R.id.next);
        click(activity, com.github.paolorotolo.appintro.R.id.done);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The four permissions are asked for together under request code 4.
        assertEquals(4, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // RECORD_AUDIO is denied while the other three are granted, so the activity toasts
        // PERMISSION DENIED and stays open.
        activity.onRequestPermissionsResult(4, PERMISSIONS, new int[]{denied, granted, granted, granted});
        assertEquals("PERMISSION DENIED", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Only RECORD_AUDIO is granted, and dictation still opens, which shows that the other
        // three results are ignored.
        activity.onRequestPermissionsResult(4, PERMISSIONS, new int[]{granted, denied, denied, denied});
        assertDictationOpened(activity);
    }
}
