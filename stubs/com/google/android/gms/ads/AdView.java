// Stand-in for the AdMob SDK's AdView (the SDK is not served here): a view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Serves no ad and calls no listener. */
    public void loadAd(AdRequest request) {
    }

    /** Drops the listener, so a destroyed view reports nothing more. */
    public void destroy() {
        adListener = null;
    }
}
