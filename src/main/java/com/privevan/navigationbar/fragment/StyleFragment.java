package com.privevan.navigationbar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.navigationbar.R;
import com.privevan.navigationbar.adapter.StyleAdapter;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;
import com.privevan.navigationbar.service.Navigation_main;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the layout codes held in Order. Tapping one saves it as the preferred order and restarts
 * the Navigation_main service.
 */
public class StyleFragment extends Fragment {

    View style;
    RecyclerView rvStyle;
    StyleAdapter styleAdapter;
    private FrameLayout adViews;
    AdView adView;
    com.facebook.ads.AdView fbAdView;
    LinearLayout adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        style = inflater.inflate(R.layout.fragment_style, container, false);

        rvStyle = style.findViewById(R.id.rvStyle);
        adContainer = style.findViewById(R.id.banner_container);
        adViews = style.findViewById(R.id.adView);

        adMobBanner();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvStyle.setLayoutManager(linearLayoutManager);

        // Each code is three characters drawn from B, H, R and 0, with no letter repeated. The
        // first four codes use all three letters, and the other eighteen contain one 0. An adapter
        // position indexes this list, and the code itself is what gets saved. The list is cleared
        // first, because a recreated view fills it again.
        Order.clear();
        Order.add("BHR");
        Order.add("RHB");
        Order.add("HBR");
        Order.add("BRH");
        Order.add("BH0");
        Order.add("BR0");
        Order.add("HB0");
        Order.add("HR0");
        Order.add("RB0");
        Order.add("RH0");
        Order.add("0HB");
        Order.add("0HR");
        Order.add("0BH");
        Order.add("0BR");
        Order.add("0RB");
        Order.add("0RH");
        Order.add("B0R");
        Order.add("B0H");
        Order.add("R0B");
        Order.add("R0H");
        Order.add("H0R");
        Order.add("H0B");


        styleAdapter = new StyleAdapter(getActivity(), Order) {
            @Override
            public void onClickItem(int position) {
                // The code is saved before the restart below, so the newly started service
                // instance can read the new value.
                new PrefManager(getActivity()).savePrefrences(Constant.Key_Order, Order.get(position));
                styleAdapter.notifyDataSetChanged();

                // The broadcast is sent between stopping and starting the service. Only receivers
                // registered for exactly "stop_home_service" get it.
                getActivity().stopService(new Intent(getActivity(), Navigation_main.class));
                getActivity().sendBroadcast(new Intent("stop_home_service"));
                getActivity().startService(new Intent(getActivity(), Navigation_main.class));
            }
        };
        rvStyle.setAdapter(styleAdapter);
        return style;
    }

    /**
     * Created when the fragment is constructed, so it already exists when onCreateView fills it.
     */
    List<String> Order = new ArrayList<>();

    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    /**
     * Converts the screen width to dp for the adaptive banner, truncated. For example, 720 px at
     * density 2.0 gives 360 dp.
     */
    private AdSize getAdSize() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    /**
     * Creates and adds a new AdView on every call. AdMob failure leads to fbBannerShow, whose
     * onError calls back here, so the two networks alternate until one loads. Each failed view is
     * removed and destroyed first, and the alternation stops once the fragment is detached.
     */
    private void adMobBanner() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.Admob_banner_id));
        adViews.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adViews.removeView(adView);
                adView.destroy();

                // fall back to the Facebook banner, unless the user has left this screen
                if (isAdded()) fbBannerShow();
            }
        });

        loadBanner();
    }

    private void fbBannerShow() {
        fbAdView = new com.facebook.ads.AdView(getActivity(), getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(fbAdView);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adContainer.removeView(fbAdView);
                fbAdView.destroy();
                if (isAdded()) adMobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /** The view's banners go with it, so they load and report nothing more. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adView.destroy();
        if (fbAdView != null) fbAdView.destroy();
    }
}
