// Stand-in for the AdMob SDK's AdListener (the SDK is not served here): empty callbacks to override.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
