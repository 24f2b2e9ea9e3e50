// Stand-in for the Facebook Audience Network SDK's NativeAd (the SDK is not served here): an ad
// with nothing to show.
package com.facebook.ads;

import android.view.View;

public class NativeAd {

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view) {
    }
}
