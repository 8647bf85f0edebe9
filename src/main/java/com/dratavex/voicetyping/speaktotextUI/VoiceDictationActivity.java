/*
 * Dictation screen. Switching the mic toggle on builds a fresh SpeechRecognizer for the stored
 * language code. Partial results are shown as savedText, the editor text captured at the start of
 * speech, plus the latest hypothesis. End of speech and errors switch the toggle off, which stops
 * and destroys the recognizer. The editor text is kept in preferences across pauses. Save passes
 * the text through copycontent and the static filenameText to SavingTextTask, which writes it to
 * external storage. Clear, copy, delete and share act on the editor text.
 */
package com.dratavex.voicetyping.speaktotextUI;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dratavex.voicetyping.R;
import com.dratavex.voicetyping.utils.AdsUtilityClass;
import com.dratavex.voicetyping.utils.ConnectionDetector;
import com.dratavex.voicetyping.utils.Constant;
import com.dratavex.voicetyping.utils.PreferencesUtils;
import com.dratavex.voicetyping.utils.UbuntuMediumTextview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class VoiceDictationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by the save dialog just before SavingTextTask runs and read by that task to name the
     * file. Being static, it is shared by all instances.
     */
    public static String filenameText;
    /**
     * Latest best hypothesis from onPartialResults.
     */
    String partialText;
    /**
     * Snapshot of the editor text taken by copy, save and share. SavingTextTask writes this field,
     * not its params argument.
     */
    public String copycontent;
    private ToggleButton micToggle;
    private EditText editText;
    private ProgressBar progressBar;
    private UbuntuMediumTextview languageText;
    /**
     * Preference keys: the code is read when the mic starts, the name is shown in languageText,
     * and dictationKey holds the editor text across pauses.
     */
    private String langCodeKey = "LANG_CODE";
    private String langNameKey = "LANG_NAME";
    private String dictationKey = "DICTATION_CODE";
    private PreferencesUtils preferences;
    /**
     * Text that precedes the current utterance. onBeginningOfSpeech fills it, and each partial
     * result is appended to it.
     */
    private String savedText = "";
    private ConnectionDetector connectionDetector;
    /**
     * Null until the mic is first switched on. After destroy in onPause or on switch-off the field
     * still points at the old instance.
     */
    private SpeechRecognizer speechRecognizer = null;
    private Intent recognizerIntent;
    private LinearLayout adsLayout;


    /**
     * Asks for confirmation. Only YES empties the editor and then shows an interstitial; NO just
     * closes the dialog.
     */
    public void clearClicked(View view) {
        SweetAlertDialog warningDialog = new SweetAlertDialog(this)
                .setTitleText("Warning !")
                .setContentText("Do you want to Clear Text?")
                .setCancelText("NO")
                .setConfirmText("YES")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        editText.setText("");
                        sDialog.dismiss();
                        AdsUtilityClass.showIntestitialAds();
                    }
                });
        warningDialog.show();

    }

    /**
     * Empty editor text leaves the clipboard untouched and shows a toast instead.
     */
    public void clipboardClicked(View view) {
        copycontent = editText.getText().toString();
        if (!copycontent.isEmpty()) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(copycontent);
            Toast.makeText(getApplicationContext(), "Text Copied successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "No text found to COPY", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the last character. Example: "abc" becomes "ab" with the cursor at 2. An empty
     * editor is left as is.
     */
    public void deleteClicked(View view) {
        String text = this.editText.getText().toString();
        int length = text.length();
        if (length > 0) {
            text = text.substring(0, length - 1);
            this.editText.setText(text);
            // Puts the cursor back at the end after setText replaced the content.
            this.editText.setSelection(text.length());
        }
    }

    /**
     * Toggles the soft keyboard. Adjust-pan makes the window shift, rather than resize, to keep
     * the focused field visible.
     */
    public void keyboardClicked(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void languageClicked(View view) {
        showLanguageDialog();
    }

    @Override
    public void onClick(View v){
    }

    /**
     * Back asks for confirmation; only YES finishes the activity.
     */
    @Override
    public void onBackPressed() {
        SweetAlertDialog warningDialog = new SweetAlertDialog(this)
                .setTitleText("Warning !")
                .setContentText("Do you want to Exit ?")
                .setCancelText("NO")
                .setConfirmText("YES")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        finish();
                    }
                });
        warningDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicedictation);
        // The interstitial is set up before initViews, which calls showIntestitialAds.
        AdsUtilityClass.InterstitialAdmob(VoiceDictationActivity.this);
        initViews();
    }

    /**
     * The recognizer is destroyed on every pause. A new one is created each time the mic is
     * switched on. The editor text is stored under dictationKey for the next start.
     */
    @Override
    public void onPause() {
        // Null before the mic was ever switched on.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        preferences.setDictationText(dictationKey, editText.getText().toString());
        super.onPause();
    }

    /**
     * Request code 100 comes from requestStoragePermission. The result is only logged: the save is
     * not retried, so the user must tap save again after granting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {

            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .");
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .");
            }
        }
    }

    /**
     * Empty text shows a toast; otherwise the filename dialog opens.
     */
    public void saveClicked(View view) {
        copycontent = editText.getText().toString();
        if (!copycontent.isEmpty()) {
            showTxtFileNameDialog();
        } else {
            Toast.makeText(VoiceDictationActivity.this, "No Text found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the editor text as text/plain through a system chooser.
     */
    public void shareClicked(View view){
        copycontent = editText.getText().toString();
        Intent intent = new Intent();
        intent.setType("text/plain");
        intent.setAction(Intent.ACTION_SEND);
        String Url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // Both extras use the EXTRA_TEXT key; the later putExtra holds the value the intent
        // carries.
        intent.putExtra(Intent.EXTRA_TEXT, " Create By : " + Url);
        intent.putExtra(Intent.EXTRA_TEXT, copycontent);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Custom filename dialog. An empty name keeps the dialog open with a toast. A name is stored
     * in filenameText, the dialog closes, and the task saves copycontent as set by saveClicked.
     */
    public void showTxtFileNameDialog() {
        final Dialog dialog = new Dialog(VoiceDictationActivity.this);
        dialog.setContentView(R.layout.dialog_custom);
        final EditText filenameInput = dialog.findViewById(R.id.filenameEditText);
        Button btn_save = dialog.findViewById(R.id.dialogButtonOK);
        Button btn_cancel = dialog.findViewById(R.id.dialogButtonCancel);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filenameInput.getText().toString().isEmpty()) {
                    filenameText = filenameInput.getText().toString();
                    dialog.dismiss();
                    new SavingTextTask(VoiceDictationActivity.this).execute(copycontent);
                } else {
                    Toast.makeText(VoiceDictationActivity.this, "Please Enter filename", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The chosen row index is looked up in Constant.languageBean, so Constant.strArr must list the
     * languages in the same order.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(VoiceDictationActivity.this);
        builder.setTitle("Choose Language");
        builder.setItems(Constant.strArr, new LanguageSelectListener());
        builder.show();
    }

    /**
     * Order matters: preferences must exist before the language name and saved text are read. The
     * banner is shown only if a connection exists at creation; otherwise its layout is hidden.
     */
    private void initViews() {
        adsLayout = findViewById(R.id.adsLayout);
        preferences = new PreferencesUtils(this);
        connectionDetector = new ConnectionDetector(this);
        AdsUtilityClass.showIntestitialAds();

        if (connectionDetector.isConnectingToInternet()){
            adsLayout.setVisibility(View.VISIBLE);
            AdsUtilityClass.admobBannerCall(this, adsLayout);
        } else{
            adsLayout.setVisibility(View.GONE);
        }

        this.editText = findViewById(R.id.edittext);
        this.progressBar = findViewById(R.id.progressbar);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.languageText = findViewById(R.id.tv_dictationlanguage);
        this.languageText.setText("Language : " + preferences.getLanguageName(langNameKey));
        this.micToggle = findViewById(R.id.tb_mic);
        // All recognition starts and stops through this listener.
        this.micToggle.setOnCheckedChangeListener(new MicToggleListener());
        // Restores the dictation text saved under dictationKey. The next utterance follows it.
        this.editText.setText(preferences.getDictationText(dictationKey));
    }

    /**
     * When a rationale is due, only a toast is shown and no request is made. Otherwise the request
     * uses code 100, handled in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Toast.makeText(VoiceDictationActivity.this, "Write External Storage permission allows us to create files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    /**
     * Stores the name for display and the code for recognition. The code is read only when the mic
     * is next switched on, so a session already running keeps its language.
     */
    private void updateLanguage(String langCode, String langName) {
        this.languageText.setText("Language : " + langName);
        this.preferences.setLanguageName(this.langNameKey, langName);
        this.preferences.setLanguageCode(this.langCodeKey, langCode);
        AdsUtilityClass.showIntestitialAds();
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each SpeechRecognizer error from ERROR_NETWORK_TIMEOUT to ERROR_INSUFFICIENT_PERMISSIONS gets
     * its own message. Any other code gets the generic message.
     */
    public static String getErrorText(int errorCode) {
        switch (errorCode) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "Network timeout";
            case SpeechRecognizer.ERROR_NETWORK:
                return "Network error";
            case SpeechRecognizer.ERROR_AUDIO:
                return "Audio recording error";
            case SpeechRecognizer.ERROR_SERVER:
                return "error from server";
            case SpeechRecognizer.ERROR_CLIENT:
                return "Client side error";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "No speech input";
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "No match";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "RecognitionService busy";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "Insufficient permissions";
            default:
                return "Didn't understand, please try again.";
        }
    }

    /**
     * Shows a progress dialog, writes the text on a background thread, then dismisses the dialog
     * and reports a failed write.
     */
    public class SavingTextTask extends AsyncTask<String, Void, Void> {

        private ProgressDialog progressDialog;
        /**
         * Set only when opening or writing the file throws IOException.
         */
        private boolean saveFailed = false;

        public SavingTextTask(VoiceDictationActivity activity) {
            progressDialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Please wait Saving as txt file");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            String state = Environment.getExternalStorageState();
            // If storage is not mounted, nothing is written and saveFailed stays false, so no
            // error toast appears.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without the permission, no file is written and saveFailed stays false; the
                    // request is posted instead.
                    if (hasStoragePermission()) {
                        File root = Environment.getExternalStorageDirectory();
                        // The file goes in the "Dictation Text" folder under external storage.
                        // Example: filename "notes" gives ".../Dictation Text/notes.txt". mkdir
                        // creates one level, and its result is ignored when the folder already
                        // exists.
                        File folder = new File(root.getAbsolutePath() + "/Dictation Text/");
                        folder.mkdir();
                        File file = new File(folder, VoiceDictationActivity.filenameText + ".txt");
                        FileOutputStream fileOutputStream = null;
                        try {
                            // A FileOutputStream without append truncates an existing file of the
                            // same name.
                            fileOutputStream = new FileOutputStream(file);
                            // getBytes uses the platform default charset.
                            fileOutputStream.write(copycontent.getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                            saveFailed = true;
                        } finally {
                            // Closes the stream whenever it was opened, even after a failed write;
                            // a close failure is only printed.
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // The toast and the request need the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestStoragePermission();
                            }
                        });
                    }
                } else {
                    // Below M there is no runtime permission check; the write is the same as
                    // above.
                    File root = Environment.getExternalStorageDirectory();
                    File folder = new File(root.getAbsolutePath() + "/Dictation Text/");
                    folder.mkdir();
                    File file = new File(folder, VoiceDictationActivity.filenameText + ".txt");
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(copycontent.getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                        saveFailed = true;
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            try {
                // Runs on every path, so the progress dialog stays up about five seconds even when
                // nothing was written.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismisses only if still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (saveFailed) {
                Toast.makeText(VoiceDictationActivity.this, "Error : File not saved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps the tapped row index to its language bean and applies it.
     */
    class LanguageSelectListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            String code = Constant.languageBean.get(which).getLangCode();
            String name = Constant.languageBean.get(which).getLangName();
            updateLanguage(code, name);
        }
    }

    /**
     * Three cases: offline shows a toast and nothing else; checked starts a new recognizer;
     * unchecked stops and destroys it.
     */
    class MicToggleListener implements CompoundButton.OnCheckedChangeListener {
        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // This test comes before isChecked, so while offline the switch-off branch does not
            // run either.
            if (!connectionDetector.isConnectingToInternet()) {
                Toast.makeText(VoiceDictationActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else if (isChecked) {
                // Repeats the connection test; if it fails here, the toast below is shown instead.
                if (connectionDetector.isConnectingToInternet()) {
                    // A fresh recognizer for each start, because onPause and switch-off destroy
                    // the old one.
                    speechRecognizer = SpeechRecognizer.createSpeechRecognizer(VoiceDictationActivity.this);
                    VoiceDictationActivity.this.speechRecognizer.setRecognitionListener(new RecognitionCallback());
                    VoiceDictationActivity.this.progressBar.setVisibility(View.VISIBLE);
                    VoiceDictationActivity.this.progressBar.setIndeterminate(true);
                    // Both language extras take the stored code. PARTIAL_RESULTS must be true for
                    // onPartialResults to fire.
                    VoiceDictationActivity.this.recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    VoiceDictationActivity.this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, VoiceDictationActivity.this.preferences.getLanguageCode(VoiceDictationActivity.this.langCodeKey));
                    VoiceDictationActivity.this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    VoiceDictationActivity.this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
                    VoiceDictationActivity.this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, VoiceDictationActivity.this.preferences.getLanguageCode(VoiceDictationActivity.this.langCodeKey));
                    VoiceDictationActivity.this.speechRecognizer.startListening(VoiceDictationActivity.this.recognizerIntent);
                    return;
                }
                Toast.makeText(VoiceDictationActivity.this, "Error : No Connection", Toast.LENGTH_SHORT).show();
            } else {
                // Reached on a user switch-off, and also when onEndOfSpeech or onError unchecks
                // the toggle.
                VoiceDictationActivity.this.progressBar.setIndeterminate(false);
                VoiceDictationActivity.this.progressBar.setVisibility(View.INVISIBLE);
                if (VoiceDictationActivity.this.speechRecognizer != null) {
                    VoiceDictationActivity.this.speechRecognizer.stopListening();
                    VoiceDictationActivity.this.speechRecognizer.destroy();
                }
            }
        }

        /**
         * Receives recognizer events and updates the progress bar, the editor and the toggle.
         */
        class RecognitionCallback implements RecognitionListener {
            @Override // android.speech.RecognitionListener
            public void onEvent(int eventType, Bundle params) {
            }

            @Override // android.speech.RecognitionListener
            public void onResults(Bundle bundle) {
                // Final results are not inserted; the editor already holds the last partial
                // hypothesis, so savedText is just brought up to date.
                VoiceDictationActivity.this.savedText = VoiceDictationActivity.this.editText.getText().toString();
            }

            @Override // android.speech.RecognitionListener
            public void onBufferReceived(byte[] buffer) {
            }

            @Override // android.speech.RecognitionListener
            public void onRmsChanged(float rmsdB) {
                // Cast to int against the max of 10 set at beginning of speech. Example: 6.7 dB
                // becomes 6.
                VoiceDictationActivity.this.progressBar.setProgress((int) rmsdB);
            }

            @Override // android.speech.RecognitionListener
            public void onPartialResults(Bundle bundle) {
                // Index 0 is the best hypothesis.
                ArrayList<String> data = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Assumes the bundle carries at least one hypothesis.
                VoiceDictationActivity.this.partialText = data.get(0);
                // Each partial replaces the previous one instead of accumulating. Example:
                // savedText "hello " with partials "wor" then "world" shows "hello wor", then
                // "hello world".
                VoiceDictationActivity.this.editText.setText(VoiceDictationActivity.this.savedText + VoiceDictationActivity.this.partialText);
                VoiceDictationActivity.this.editText.setSelection(VoiceDictationActivity.this.editText.getText().length());
            }

            @Override // android.speech.RecognitionListener
            public void onReadyForSpeech(Bundle bundle) {
            }

            @Override // android.speech.RecognitionListener
            public void onBeginningOfSpeech() {
                // Switches the bar from spinning to a level meter driven by onRmsChanged.
                VoiceDictationActivity.this.progressBar.setIndeterminate(false);
                VoiceDictationActivity.this.progressBar.setMax(10);
                // The base is the editor's text as it is now, typed, restored or cleared. A
                // separating space is added only when that text exists, so the first utterance
                // gets no leading space.
                VoiceDictationActivity.this.savedText = VoiceDictationActivity.this.editText.getText().toString();
                if (!VoiceDictationActivity.this.savedText.isEmpty()) {
                    VoiceDictationActivity.this.savedText = VoiceDictationActivity.this.editText.getText().toString() + " ";
                }
            }

            @Override // android.speech.RecognitionListener
            public void onEndOfSpeech() {
                VoiceDictationActivity.this.progressBar.setIndeterminate(true);
                VoiceDictationActivity.this.progressBar.setVisibility(View.INVISIBLE);
                // Unchecking fires MicToggleListener's off branch, which stops and destroys the
                // recognizer, so each utterance needs a new mic tap.
                VoiceDictationActivity.this.micToggle.setChecked(false);
            }

            @Override // android.speech.RecognitionListener
            public void onError(int error) {
                String error_message = VoiceDictationActivity.getErrorText(error);
                Toast.makeText(VoiceDictationActivity.this, "Error : " + error_message, Toast.LENGTH_SHORT).show();
                // Same shutdown path as end of speech, after showing the mapped message.
                VoiceDictationActivity.this.micToggle.setChecked(false);
            }
        }
    }
}
