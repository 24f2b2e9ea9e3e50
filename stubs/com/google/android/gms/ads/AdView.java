// Stand-in for the AdMob SDK's AdView (the SDK is not served here): a view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Serves no ad and calls no listener. */
    public void loadAd(AdRequest request) {
    }
}
