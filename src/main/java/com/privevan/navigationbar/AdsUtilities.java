/*
 * Hands out one shared instance that adds a new AdMob banner to a given frame and starts loading
 * it.
 */
package com.privevan.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an AdMob banner into a frame of the calling screen.
 */
public class AdsUtilities {

    private static AdsUtilities instance;

    public static AdsUtilities getInstance(Context context) {
        if (instance == null) {
            instance = new AdsUtilities();
        }
        return instance;
    }

    /**
     * Each call creates and adds another banner, so calling twice for one frame leaves two; the
     * unit id comes from a string resource.
     */
    public void showBannerAd(Activity activity, FrameLayout frameLayout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.Admob_banner_id));
        adView.setAdSize(AdSize.BANNER);
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
