/*
 * Applies a font from the app's assets in its only constructor, the two-argument one that layout
 * inflation calls, so code that creates this view directly must also pass an AttributeSet.
 */
package com.dratavex.voicetyping.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the Ubuntu Medium face, loaded from assets.
 */
public class UbuntuMediumTextview extends TextView {

    public UbuntuMediumTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-Medium.ttf"));
    }
}
