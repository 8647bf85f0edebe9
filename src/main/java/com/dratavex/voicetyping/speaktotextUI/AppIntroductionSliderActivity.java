/*
 * A pager slide that inflates whatever layout resource it was created with. newInstance stores the
 * id in the fragment arguments, and onCreate reads it back into layoutResId, so a fragment that
 * the system recreates still finds its layout.
 */
package com.dratavex.voicetyping.speaktotextUI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AppIntroductionSliderActivity extends Fragment {

    private static final String LAYOUT_RESOURCE_ID_ARG = "layoutResId";
    /**
     * Stays 0 when the arguments lack the key.
     */
    private int layoutResId;

    public static AppIntroductionSliderActivity newInstance(int layoutResId) {
        AppIntroductionSliderActivity slide = new AppIntroductionSliderActivity();
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_RESOURCE_ID_ARG, layoutResId);
        slide.setArguments(bundle);
        return slide;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null && getArguments().containsKey(LAYOUT_RESOURCE_ID_ARG)) {
            this.layoutResId = getArguments().getInt(LAYOUT_RESOURCE_ID_ARG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here (false); the pager attaches it.
        return inflater.inflate(this.layoutResId, container, false);
    }
}
