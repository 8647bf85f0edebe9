/*
 * Static helpers that share one interstitial field. InterstitialAdmob replaces it with a new ad
 * for the given activity and starts loading it. showIntestitialAds acts on whichever ad was made
 * last, so InterstitialAdmob has to run first or the show call meets a null field. The banner
 * helper needs no earlier call and builds a new AdView each time.
 */
package com.dratavex.voicetyping.utils;

import android.app.Activity;
import android.widget.LinearLayout;

import com.dratavex.voicetyping.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Google Mobile Ads: an interstitial prepared when the dictation screen opens and shown once it has
 * loaded, and a banner placed in the screen's ads layout.
 */
public class AdsUtilityClass {

    private static InterstitialAd interstitialAd;

    public static void InterstitialAdmob(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        // loadAd returns at once while the ad loads in the background, which is why showing checks
        // isLoaded first.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Nothing is shown until the interstitial has loaded.
     */
    public static void showIntestitialAds() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void admobBannerCall(Activity activity, LinearLayout adsLayout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        adsLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
