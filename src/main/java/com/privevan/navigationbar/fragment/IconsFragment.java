/*
 * Lets the user choose the back, home and recent navigation-bar icons from three three-column
 * grids of drawable names, one grid visible at a time and switched by a segmented radio group.
 * Tapping an icon saves its name under that button's preference key, redraws the grid, updates the
 * matching preview image and sends a "change_navigation_icons" broadcast. Each grid's adapter is
 * built the first time its tab is shown and kept in a field, so later switches only change
 * visibility. The screen also loads a banner, trying AdMob first and falling back to Facebook.
 */
package com.privevan.navigationbar.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.privevan.navigationbar.R;
import com.privevan.navigationbar.adapter.BackIconsAdapter;
import com.privevan.navigationbar.adapter.HomeIconsAdapter;
import com.privevan.navigationbar.adapter.RecentIconsAdapter;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import info.hoang8f.android.segmented.SegmentedGroup;

public class IconsFragment extends Fragment {

    /**
     * The view fields are filled in onCreateView and are only meaningful between it and
     * onDestroyView.
     */
    View Icons;
    ImageView img_back, img_home, img_recent;
    LinearLayout lyout_options;
    RadioButton rdrBack, rdrHome, rdrRecent;
    SegmentedGroup segmented2;
    RecyclerView rvIcons, rvIconsHome, rvIconsRecent;
    /**
     * Each adapter stays null until its Load method first runs, and that null check is what stops
     * a second adapter from being built on later tab switches.
     */
    BackIconsAdapter iconsAdapter;
    HomeIconsAdapter homeIconsAdapter;
    RecentIconsAdapter recentIconsAdapter;
    private FrameLayout adViews;
    AdView adView;
    com.facebook.ads.AdView fbAdView;
    LinearLayout adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Icons = inflater.inflate(R.layout.fragment_icons, container, false);

        segmented2 = Icons.findViewById(R.id.segmented2);
        segmented2.setTintColor(Color.DKGRAY);

        // AdMob banners go into adViews, while Facebook banners go into adContainer (found below),
        // so the two networks never share a container.
        adViews = Icons.findViewById(R.id.adView);

        rdrBack = Icons.findViewById(R.id.btn_back);
        rdrHome = Icons.findViewById(R.id.btn_home);
        rdrRecent = Icons.findViewById(R.id.btn_recent);
        lyout_options = Icons.findViewById(R.id.lyout_options);
        img_back = Icons.findViewById(R.id.img_back);
        img_home = Icons.findViewById(R.id.img_home);
        img_recent = Icons.findViewById(R.id.img_recent);
        rvIcons = Icons.findViewById(R.id.rvIcons);
        rvIconsHome = Icons.findViewById(R.id.rvIconsHome);
        rvIconsRecent = Icons.findViewById(R.id.rvIconsRecent);
        adContainer = Icons.findViewById(R.id.banner_container);

        // This call must come after adViews and adContainer are looked up: adMobBanner adds its
        // view to adViews right away, and its failure path later adds to adContainer.
        adMobBanner();

        // Each RecyclerView gets its own StaggeredGridLayoutManager because a layout manager can
        // be attached to only one RecyclerView at a time.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvIcons.setLayoutManager(layoutManager);

        StaggeredGridLayoutManager layoutManagerHome = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvIconsHome.setLayoutManager(layoutManagerHome);

        StaggeredGridLayoutManager layoutManagerRecent = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvIconsRecent.setLayoutManager(layoutManagerRecent);

        segmented2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // SelectedModel is set before the Load call because it is read only when an
                // adapter is constructed. A newly built adapter therefore receives its own tab's
                // name, and an adapter that already exists is not told of the change.
                if (checkedId == R.id.btn_back) {
                    SelectedModel = "back";
                    LoadBack();
                } else if (checkedId == R.id.btn_home) {
                    SelectedModel = "home";
                    LoadHome();
                } else if (checkedId == R.id.btn_recent) {
                    SelectedModel = "recent";
                    LoadRecent();
                }
            }
        });

        // The defaults used when nothing has been saved are the first entries of the back, home
        // and recent arrays. The keys match the ones each onClickItem saves under, so a later
        // visit shows the last choice.
        String backIcon = new PrefManager(getActivity()).getPrefrences(Constant.Key_nav_icon_back, "ic_back");
        String homeIcon = new PrefManager(getActivity()).getPrefrences(Constant.nav_icon_home, "ic_home_navigation");
        String recentIcon = new PrefManager(getActivity()).getPrefrences(Constant.Key_nav_icon_recent, "ic_recent");

        img_back.setImageDrawable(getImage(backIcon));
        img_home.setImageDrawable(getImage(homeIcon));
        img_recent.setImageDrawable(getImage(recentIcon));


        // The back grid is shown first, which agrees with the initial "back" value of
        // SelectedModel.
        LoadBack();

        return Icons;
    }

    /**
     * Each array lists drawable resource names that getImage resolves at runtime. An adapter
     * position indexes straight into its array, so the array order is the grid order, and every
     * name must exist as a drawable.
     */
    String[] back = {"ic_back", "ic_navigation_back1", "ic_navigation_back2", "ic_navigation_back3", "ic_navigation_back4", "ic_navigation_back5", "ic_navigation_back6", "ic_navigation_back7", "ic_navigation_back8", "ic_navigation_back9", "ic_navigation_back10", "ic_navigation_back11", "ic_navigation_back12", "ic_navigation_back13", "ic_navigation_back14", "ic_navigation_back15", "ic_navigation_back16", "ic_navigation_back17", "ic_navigation_back18", "ic_navigation_back19", "ic_navigation_back20", "ic_navigation_back21", "ic_navigation_back22", "ic_navigation_back23", "ic_navigation_back24", "ic_navigation_back25", "ic_navigation_back26", "ic_navigation_back27", "ic_navigation_back28", "ic_navigation_back29", "ic_navigation_back30", "ic_navigation_back31", "ic_navigation_back32", "ic_navigation_back33", "ic_navigation_back34", "ic_navigation_back35", "ic_navigation_back36", "ic_navigation_back37", "ic_navigation_back38", "ic_navigation_back39", "ic_navigation_back40", "ic_navigation_back41", "ic_navigation_back42", "ic_navigation_back43", "ic_navigation_back44", "ic_navigation_back45", "ic_navigation_back46", "ic_navigation_back47", "ic_navigation_back48", "ic_navigation_back49", "ic_navigation_back50", "ic_navigation_back51", "ic_navigation_back52", "ic_navigation_back53"};

    String[] home = {"ic_home_navigation", "ic_home_navigation1", "ic_home_navigation2", "ic_home_navigation3", "ic_home_navigation4", "ic_home_navigation5", "ic_home_navigation6", "ic_home_navigation7", "ic_home_navigation8", "ic_home_navigation9", "ic_home_navigation10", "ic_home_navigation11", "ic_home_navigation12", "ic_home_navigation13", "ic_home_navigation14", "ic_home_navigation15", "ic_home_navigation16", "ic_home_navigation17", "ic_home_navigation18", "ic_home_navigation19", "ic_home_navigation20", "ic_home_navigation21", "ic_home_navigation22", "ic_home_navigation23", "ic_home_navigation24", "ic_home_navigation25", "ic_home_navigation29", "ic_home_navigation30", "ic_home_navigation31", "ic_home_navigation32", "ic_home_navigation33", "ic_home_navigation34", "ic_home_navigation35", "ic_home_navigation36", "ic_home_navigation37", "ic_home_navigation38", "ic_home_navigation39", "ic_home_navigation40", "ic_home_navigation41", "ic_home_navigation42", "ic_home_navigation43", "ic_home_navigation44", "ic_home_navigation45", "ic_home_navigation46", "ic_home_navigation47", "ic_home_navigation48", "ic_home_navigation49"};

    String[] recent = {"ic_recent", "ic_recent1", "ic_recent2", "ic_recent3", "ic_recent4", "ic_recent5", "ic_recent6", "ic_recent7", "ic_recent8", "ic_recent9", "ic_recent10", "ic_recent11", "ic_recent12", "ic_recent13", "ic_recent14", "ic_recent15", "ic_recent16", "ic_recent17", "ic_recent18", "ic_recent19", "ic_recent20", "ic_recent21", "ic_recent22", "ic_recent23", "ic_recent24", "ic_recent25", "ic_recent26", "ic_recent27", "ic_recent28", "ic_recent29", "ic_recent30", "ic_recent31", "ic_recent32", "ic_recent33", "ic_recent34", "ic_recent35", "ic_recent36", "ic_recent37", "ic_recent38", "ic_recent39", "ic_recent40", "ic_recent41"};

    String SelectedModel = "back";

    /**
     * Shows only the recent grid and hides the other two. The adapter is created and attached on
     * the first call only.
     */
    private void LoadRecent() {
        rvIconsRecent.setVisibility(View.VISIBLE);
        rvIconsHome.setVisibility(View.GONE);
        rvIcons.setVisibility(View.GONE);
        if (recentIconsAdapter == null) {
            recentIconsAdapter = new RecentIconsAdapter(getActivity(), recent, SelectedModel) {
                @Override
                public void onClickItem(int position) {

                    // The broadcast Intent carries no extras, so the name exists only in the saved
                    // preference. Saving before the broadcast lets the preference already hold the
                    // new value when the broadcast goes out.
                    new PrefManager(getActivity()).savePrefrences(Constant.Key_nav_icon_recent, recent[position]);
                    recentIconsAdapter.notifyDataSetChanged();
                    img_recent.setImageDrawable(getImage(recent[position]));

                    getActivity().sendBroadcast(new Intent("change_navigation_icons"));
                }
            };
            rvIconsRecent.setAdapter(recentIconsAdapter);
        }
    }

    /**
     * Same steps as LoadRecent for the home grid, saving under Constant.nav_icon_home.
     */
    private void LoadHome() {

        rvIconsRecent.setVisibility(View.GONE);
        rvIconsHome.setVisibility(View.VISIBLE);
        rvIcons.setVisibility(View.GONE);
        if (homeIconsAdapter == null) {
            homeIconsAdapter = new HomeIconsAdapter(getActivity(), home, SelectedModel) {
                @Override
                public void onClickItem(int position) {

                    new PrefManager(getActivity()).savePrefrences(Constant.nav_icon_home, home[position]);
                    homeIconsAdapter.notifyDataSetChanged();
                    img_home.setImageDrawable(getImage(home[position]));

                    getActivity().sendBroadcast(new Intent("change_navigation_icons"));
                }
            };
            rvIconsHome.setAdapter(homeIconsAdapter);
        }
    }


    /**
     * Same steps as LoadRecent for the back grid, saving under Constant.Key_nav_icon_back. The
     * adapter is kept in iconsAdapter.
     */
    private void LoadBack() {

        rvIconsRecent.setVisibility(View.GONE);
        rvIconsHome.setVisibility(View.GONE);
        rvIcons.setVisibility(View.VISIBLE);
        if (iconsAdapter == null) {
            iconsAdapter = new BackIconsAdapter(getActivity(), back, SelectedModel) {
                @Override
                public void onClickItem(int position) {

                    new PrefManager(getActivity()).savePrefrences(Constant.Key_nav_icon_back, back[position]);
                    iconsAdapter.notifyDataSetChanged();

                    img_back.setImageDrawable(getImage(back[position]));

                    getActivity().sendBroadcast(new Intent("change_navigation_icons"));
                }
            };
            rvIcons.setAdapter(iconsAdapter);
        }
    }

    /**
     * Looks the name up as a drawable in this app's package. getIdentifier returns 0 for an
     * unknown name, and getDrawable(0) then throws Resources.NotFoundException, so a misspelled
     * array entry or stored preference fails here.
     */
    private Drawable getImage(String name) {
        Resources resources = getActivity().getResources();
        int newid = resources.getIdentifier(name, "drawable", getActivity().getPackageName());
        return resources.getDrawable(newid);
    }

    /**
     * The size is set before loadAd because AdMob needs both the unit id and the size before a
     * load can start.
     */
    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    /**
     * Converts the display width from pixels to dp, because the adaptive size is given in dp. For
     * example, 1080 px at density 3.0 gives 360, and the result is an anchored banner of that
     * width for the current orientation. The measure is the whole display, not the banner
     * container.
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
     * Creates and adds a new AdView on every call. A failed load falls back to the Facebook
     * banner, whose onError calls this method again, so the two networks alternate until one
     * loads. Each failed view is removed and destroyed first, and the alternation stops once the
     * fragment is detached.
     */
    private void adMobBanner() {
        // A new view is built on every call because the failure listener destroys the previous one
        // before any retry.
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
        // The Facebook banner has a fixed 50 dp height. Its placement id comes from the string
        // resources, just as the AdMob unit id does.
        fbAdView = new com.facebook.ads.AdView(getActivity(), getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(fbAdView);
        // Only onError acts: it undoes this banner and, while the fragment is still added, hands
        // back to AdMob. The other callbacks do nothing.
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

        // The listener is attached through the load config, so it is in place before any result
        // can arrive.
        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /** The view's banners go with it, so they load and report nothing more. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adView is always set by the time the view is destroyed, because onCreateView calls
        // adMobBanner. fbAdView stays null until the first AdMob failure, which is why it is
        // checked.
        adView.destroy();
        if (fbAdView != null) fbAdView.destroy();
    }
}
