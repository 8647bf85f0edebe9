/*
 * Every getter and setter reads or writes one entry in the private preferences file named
 * voicetyping, and each getter supplies its own default when the key is absent. Setters use apply,
 * so later reads see the new value at once while the disk write happens in the background.
 */
package com.dratavex.voicetyping.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the first-time flag, the chosen language's code and name, and the dictation
 * text, each under the key its caller gives.
 */
public class PreferencesUtils {

    private SharedPreferences preferences;

    public PreferencesUtils(Context context) {
        preferences = context.getSharedPreferences("voicetyping", Context.MODE_PRIVATE);
    }

    /**
     * True until it is set false.
     */
    public boolean getFirstTimeBoolean(String key) {
        return preferences.getBoolean(key, true);
    }

    public void setFirstTimeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The default is the first entry of Constant.languageBean.
     */
    public String getLanguageCode(String key) {
        // With nothing stored, this gives en-US.
        return preferences.getString(key, Constant.languageBean.get(0).getLangCode());
    }

    public void setLanguageCode(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getLanguageName(String key) {
        // The name is stored apart from the code, so a caller that sets only one of them can leave
        // the two naming different languages; with nothing stored, this gives English (US).
        return preferences.getString(key, Constant.languageBean.get(0).getLangName());
    }

    public void setLanguageName(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getDictationText(String key) {
        // An absent key gives an empty string, never null.
        return preferences.getString(key, "");
    }

    public void setDictationText(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
