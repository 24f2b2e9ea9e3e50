// Stand-in for the Facebook Audience Network SDK's NativeAdsManager (the SDK is not served here):
// loads no ads and so never has one to hand out.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    /** Loads nothing. */
    public void loadAds() {
    }

    /** Returns null: there is no ad. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
