/*
 * Pairs a locale code with a display name, both set once in the constructor and only read
 * afterwards; neither is checked for null.
 */
package com.dratavex.voicetyping.utils;

/**
 * A speech language: its locale code for the recognizer and its name for the user.
 */
public class LanguageBean {

    private String langCode;
    private String langName;

    public LanguageBean(String langCode, String langName) {
        this.langCode = langCode;
        this.langName = langName;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getLangName() {
        return langName;
    }
}
