/*
 * Drives the dictation screen under Robolectric through its buttons, the mic toggle, the
 * recognizer's callbacks, the dialogs and the network state. The controller field keeps the
 * current activity's lifecycle so that a test can destroy the screen and open a fresh one to check
 * what survives. The helpers drain the main looper after each action, and the save tests also wait
 * for work on another thread. Toasts, dialogs and started intents are read back through the
 * Robolectric shadows.
 */
package com.dratavex.voicetyping.speaktotextUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dratavex.voicetyping.R;
import com.dratavex.voicetyping.utils.Constant;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VoiceDictationActivityTest {

    /**
     * This is reassigned on every open, so pause().stop().destroy() always acts on the screen
     * opened last.
     */
    private ActivityController<VoiceDictationActivity> controller;

    private VoiceDictationActivity open() {
        controller = Robolectric.buildActivity(VoiceDictationActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button that shows exactly this word. */
    private static void click(VoiceDictationActivity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the word, ignoring case, so the
        // exact-match test below is what picks the right button.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // This check keeps a button that merely contains the word, such as a longer label,
            // from being tapped instead.
            if (view instanceof Button && ((Button) view).getText().toString().equals(word)) {
                view.performClick();
                idle();
                return;
            }
        }
        // The test fails here if the screen shows no button with exactly this text.
        throw new AssertionError("no button " + word);
    }

    private static EditText editor(VoiceDictationActivity activity) {
        return activity.findViewById(R.id.edittext);
    }

    private static ToggleButton mic(VoiceDictationActivity activity) {
        return activity.findViewById(R.id.tb_mic);
    }

    /** One utterance: the mic is switched on, the speech begins, a result arrives and it ends. */
    private static Intent speak(VoiceDictationActivity activity, String words) {
        // Clicking the mic starts listening, which creates the recognizer that Robolectric then
        // reports as the latest one.
        mic(activity).performClick();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // This is a fresh callback instance built from the activity's inner classes, not the
        // listener that was registered with the recognizer.
        activity.new MicToggleListener().new RecognitionCallback().onBeginningOfSpeech();
        Bundle results = new Bundle();
        // The result holds a single candidate, the given words.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        // The callbacks arrive in the order partial results, end of speech, final results.
        recognizer.triggerOnPartialResults(results);
        recognizer.triggerOnEndOfSpeech();
        recognizer.triggerOnResults(results);
        idle();
        // This is the intent that was passed to startListening, so callers can read the language
        // it asked for.
        return recognizer.getLastRecognizerIntent();
    }

    /** Sets the network to this one, null for none, and gives back the one there was. */
    private static NetworkInfo setNetwork(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // Null sets no active network, which ConnectionDetector reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return before;
    }

    private static void answer(boolean yes) {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The confirm and cancel ids come from the SweetAlert library's own layout.
        dialog.findViewById(yes ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
    }

    @Test
    public void dictationAddsEachUtteranceAfterTheEarlierTextWithOneSpace() {
        VoiceDictationActivity activity = open();
        editor(activity).setText("typed");
        // After "typed", each utterance adds a space and then its words: "typed first", then
        // "typed first second".
        Intent intent = speak(activity, "first");
        // After a full utterance, the mic is unchecked and the recognizer is destroyed, so every
        // utterance starts a new one.
        assertFalse(mic(activity).isChecked());
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
        // With no language chosen, the code is en-US, the first entry of Constant.languageBean.
        assertEquals("en-US", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        speak(activity, "second");
        assertEquals("typed first second", editor(activity).getText().toString());
        editor(activity).setText("");
        // On an empty editor, no leading space is added, so the text is just "third".
        speak(activity, "third");
        assertEquals("third", editor(activity).getText().toString());
    }

    @Test
    public void recognitionErrorsShowTheirTextAndUncheckTheMic() {
        VoiceDictationActivity activity = open();
        mic(activity).performClick();
        // ERROR_NO_MATCH maps to its own message.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        idle();
        assertEquals("Error : No match", ShadowToast.getTextOfLatestToast());
        assertFalse(mic(activity).isChecked());
        mic(activity).performClick();
        // A code that is not among SpeechRecognizer's error constants falls through to the general
        // try-again message.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(42);
        idle();
        assertEquals("Error : Didn't understand, please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(mic(activity).isChecked());
    }

    @Test
    public void offlineTheMicSaysSoAndTheBannerIsHidden() {
        // The network is removed before open, so the banner is hidden when the screen is created.
        NetworkInfo online = setNetwork(null);
        VoiceDictationActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.adsLayout).getVisibility());
        mic(activity).performClick();
        idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The saved network is restored, so the last click runs with a connection.
        setNetwork(online);
        mic(activity).performClick();
        assertFalse(mic(activity).isChecked());
    }

    @Test
    public void onlineTheBannerSitsInTheAdsLayout() {
        // Robolectric provides a connected network by default, so the banner is shown with its
        // AdView as the first child.
        LinearLayout adsLayout = open().findViewById(R.id.adsLayout);
        assertEquals(View.VISIBLE, adsLayout.getVisibility());
        assertTrue(adsLayout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aChosenLanguageIsShownStoredAndUsedAfterARestart() {
        VoiceDictationActivity activity = open();
        click(activity, "Language");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Constant.strArr.length, dialog.getListView().getAdapter().getCount());
        // Position 2 indexes Constant.languageBean, which gives Hindi with code hi-IN.
        dialog.getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals("Language : Hindi", ((TextView) activity.findViewById(R.id.tv_dictationlanguage)).getText().toString());
        // Destroying and reopening builds a new activity, so the label and the code below must
        // come from storage rather than from the old views.
        controller.pause().stop().destroy();
        activity = open();
        assertEquals("Language : Hindi", ((TextView) activity.findViewById(R.id.tv_dictationlanguage)).getText().toString());
        assertEquals("hi-IN", speak(activity, "namaste").getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void clearEmptiesTheEditorOnlyOnYes() {
        VoiceDictationActivity activity = open();
        editor(activity).setText("keep me");
        click(activity, "Clear");
        // Answering No keeps the text; only Yes empties it.
        answer(false);
        assertEquals("keep me", editor(activity).getText().toString());
        click(activity, "Clear");
        answer(true);
        assertEquals("", editor(activity).getText().toString());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        VoiceDictationActivity activity = open();
        click(activity, "Copy");
        // With empty text, Copy only toasts and does not touch the clipboard.
        assertEquals("No text found to COPY", ShadowToast.getTextOfLatestToast());
        editor(activity).setText("hello");
        click(activity, "Copy");
        assertEquals("Text Copied successfully", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getText().toString());
    }

    @Test
    public void deleteRemovesTheLastCharacterAndLeavesEmptyTextAlone() {
        VoiceDictationActivity activity = open();
        click(activity, "Delete");
        // Delete on empty text changes nothing and does not throw.
        assertEquals("", editor(activity).getText().toString());
        editor(activity).setText("abc");
        click(activity, "Delete");
        assertEquals("ab", editor(activity).getText().toString());
        // After "abc" becomes "ab", the cursor sits at the end, at position 2.
        assertEquals(2, editor(activity).getSelectionStart());
    }

    @Test
    public void keyboardTogglesTheSoftInputAndPansTheWindow() {
        VoiceDictationActivity activity = open();
        click(activity, "Keyboard");
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(input).isSoftInputVisible());
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    /**
     * Opens the Save dialog, types the name, and presses OK; the dialog is returned so that a
     * caller can check whether it is still showing.
     */
    private static Dialog save(VoiceDictationActivity activity, String name) {
        click(activity, "Save");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filenameEditText)).setText(name);
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        idle();
        return dialog;
    }

    /** The save task runs on a thread of its own, after any earlier one, and may post back to the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This waits at most 250 times 50 ms, 12.5 seconds, and drains the looper each round so
        // the save thread's posts run; it never fails by itself, and the assert that follows fails
        // if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void saveWritesTheTextToANamedTxtFile() throws Exception {
        // Mounted storage and the granted write permission put the save on its writing path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VoiceDictationActivity activity = open();
        click(activity, "Save");
        assertEquals("No Text found", ShadowToast.getTextOfLatestToast());
        editor(activity).setText("saved words");
        // A blank name keeps the dialog open and toasts the prompt, and nothing is written.
        assertTrue(save(activity, "").isShowing());
        assertEquals("Please Enter filename", ShadowToast.getTextOfLatestToast());
        save(activity, "notes");
        // The name "notes" becomes notes.txt in the Dictation Text folder on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "Dictation Text/notes.txt");
        waitFor(file::exists);
        assertEquals("saved words", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void saveWithoutThePermissionAsksUnderCode100OrShowsTheRationale() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VoiceDictationActivity activity = open();
        editor(activity).setText("saved words");
        save(activity, "notes");
        // Without the write permission, the save asks for it under request code 100.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Once the rationale flag is set, the next save toasts an explanation instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        save(activity, "notes");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
    }

    @Test
    public void shareSendsTheTextAsPlainText() {
        VoiceDictationActivity activity = open();
        editor(activity).setText("share me");
        click(activity, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The send intent travels inside the chooser under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("share me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeExiting() {
        VoiceDictationActivity activity = open();
        activity.onBackPressed();
        // Answering No leaves the screen running; only Yes finishes it.
        answer(false);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        answer(true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTextIsThereAfterReopeningAndTheNextUtteranceFollowsIt() {
        VoiceDictationActivity activity = open();
        editor(activity).setText("first");
        controller.pause().stop().destroy();
        activity = open();
        // The reopened screen shows the earlier text, and the next utterance joins it with a
        // single space.
        assertEquals("first", editor(activity).getText().toString());
        speak(activity, "second");
        assertEquals("first second", editor(activity).getText().toString());
    }
}
