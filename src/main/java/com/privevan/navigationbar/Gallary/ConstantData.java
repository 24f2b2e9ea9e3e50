package com.privevan.navigationbar.Gallary;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jiajunhui.xapp.medialoader.bean.PhotoItem;

import java.util.List;

/**
 * The photos of the folder that GallaryFolderActivity opened, for PhotosActivity, and the helpers
 * that put a loaded native ad into its row.
 */
public class ConstantData {

    public static List<PhotoItem> photoItem;

    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }

    public static void inflateAdList(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        nativeAd.registerViewForInteraction(nativeAdLayout);
    }
}
