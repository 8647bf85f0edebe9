/*
 * Shows a two-slide introduction, then on Done or Skip opens the dictation screen and closes
 * itself. On Android M and later it first checks four runtime permissions. If all are granted it
 * goes straight on. Otherwise it asks for them with request code 4, and onRequestPermissionsResult
 * decides whether to continue. Below M, Done and Skip open the dictation screen with no check.
 */
package com.dratavex.voicetyping.speaktotextUI;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.github.paolorotolo.appintro.AppIntro;
import com.dratavex.voicetyping.R;

public class AppIntroductionActivity extends AppIntro {

    /**
     * Shared by Done and Skip on M and later: opens the dictation screen only when every listed
     * permission is already granted, otherwise raises the system request.
     */
    private void checkPermissionsAndStart() {

        final String[] Permission = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (hasPermissions(this, Permission)) {
            startActivity(new Intent(this, VoiceDictationActivity.class));
            this.finish();
        } else {
            // Request code 4 must match the case handled in onRequestPermissionsResult, or the
            // grant result is ignored and the user stays on the intro.
            ActivityCompat.requestPermissions(this, Permission, 4);
        }
    }

    /**
     * Returns true below M, or when context or permissions is null, without checking anything. An
     * empty permissions array also passes.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // Any result other than PERMISSION_GRANTED fails the whole check.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the slides and styles the pager; the slide order follows the addSlide calls.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        addSlide(AppIntroductionSliderActivity.newInstance(R.layout.introduction_appfirst));
        addSlide(AppIntroductionSliderActivity.newInstance(R.layout.introduction_appsecond));
        setIndicatorColor(Color.parseColor("#004924"), Color.parseColor("#ff383838"));
        setBarColor(Color.parseColor("#ffffff"));
        setSeparatorColor(Color.parseColor("#ff383838"));
        setColorDoneText(Color.parseColor("#ff383838"));
        setColorSkipButton(Color.parseColor("#ff383838"));
        setNextArrowColor(Color.parseColor("#ff383838"));
        showStatusBar(false);
        showSkipButton(true);
        setVibrate(true);
        // The value is passed to the library as the vibration strength on page changes.
        setVibrateIntensity(30);
        setDepthAnimation();
    }

    @Override
    public void onSlideChanged() {
    }

    @Override
    public void onNextPressed() {

    }

    @Override
    public void onDonePressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndStart();
        } else {
            startActivity(new Intent(getApplicationContext(), VoiceDictationActivity.class));
            this.finish();
        }
    }

    /**
     * Only the first grant result is checked, which is RECORD_AUDIO in the order built by
     * checkPermissionsAndStart. On denial a toast shows and the intro stays open, so Done or Skip
     * can ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 4: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, VoiceDictationActivity.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "PERMISSION DENIED", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onSkipPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndStart();
        } else {
            startActivity(new Intent(getApplicationContext(), VoiceDictationActivity.class));
            this.finish();
        }
    }
}
