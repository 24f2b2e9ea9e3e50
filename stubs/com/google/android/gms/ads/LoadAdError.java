// Stand-in for the AdMob SDK's LoadAdError (the SDK is not served here): a plain error object.
package com.google.android.gms.ads;

public class LoadAdError {
}
