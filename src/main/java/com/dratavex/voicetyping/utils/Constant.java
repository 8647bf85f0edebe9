/*
 * Holds the fixed list of speech languages and a name array that is derived from it once, when the
 * class loads.
 */
package com.dratavex.voicetyping.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The speech languages offered. strArr lists the names in the order of languageBean, since the
 * language dialog's position indexes languageBean.
 */
public class Constant {

    /**
     * Arrays.asList gives a fixed-size list, so entries cannot be added or removed at run time.
     */
    public static final List<LanguageBean> languageBean = Arrays.asList(
            new LanguageBean("en-US", "English (US)"),
            new LanguageBean("en-GB", "English (UK)"),
            new LanguageBean("hi-IN", "Hindi"),
            new LanguageBean("es-ES", "Spanish"),
            new LanguageBean("fr-FR", "French"),
            new LanguageBean("de-DE", "German"));

    /**
     * This must stay below languageBean, because static fields initialize in textual order and
     * names() would otherwise read a null list; the six entries give six names, with strArr[2]
     * being Hindi.
     */
    public static final String[] strArr = names();

    private static String[] names() {
        List<String> names = new ArrayList<>();
        for (LanguageBean bean : languageBean) {
            names.add(bean.getLangName());
        }
        return names.toArray(new String[0]);
    }
}
