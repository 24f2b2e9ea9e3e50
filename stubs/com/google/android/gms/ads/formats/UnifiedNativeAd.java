// Stand-in for the AdMob SDK's UnifiedNativeAd (the SDK is not served here): never loaded here.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
