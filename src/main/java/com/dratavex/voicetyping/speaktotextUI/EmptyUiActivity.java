/*
 * Launch router with no content of its own. It reads the first-time flag on a worker thread. If
 * the flag is set, it clears it and opens the introduction; otherwise it opens the dictation
 * screen. Either way it finishes itself, so the introduction is shown once per stored flag.
 */
package com.dratavex.voicetyping.speaktotextUI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dratavex.voicetyping.R;
import com.dratavex.voicetyping.utils.PreferencesUtils;

public class EmptyUiActivity extends AppCompatActivity {

    PreferencesUtils preferences;
    public boolean isFirstStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emptyui);

        preferences = new PreferencesUtils(EmptyUiActivity.this);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                isFirstStart = preferences.getFirstTimeBoolean("firsttime");
                if (isFirstStart) {
                    // The flag is cleared before leaving, so the next launch goes straight to
                    // dictation even if the intro is not completed.
                    preferences.setFirstTimeBoolean("firsttime", false);
                    startActivity(new Intent(EmptyUiActivity.this, AppIntroductionActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(EmptyUiActivity.this, VoiceDictationActivity.class));
                    finish();
                }
            }
        });
        thread.start();
    }
}
