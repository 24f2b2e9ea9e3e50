/*
 * Lets the user pick the background of the lyout_options panel from one of three sources: a fixed
 * palette of hex colours, fourteen bundled drawables, or image files in an app folder on external
 * storage. A slider sets the panel's opacity. The mode, colour, drawable name, gallery path and
 * alpha are all stored as strings through PrefManager, and each saved choice is followed by a
 * broadcast so other parts of the app can restyle. onCreateView restores the saved mode; after
 * that, the row clicks and grid item clicks update the radios, which grid is visible, the preview
 * and the preferences. Adding a gallery image takes two activity results: the folder picker
 * returns a path, then UCrop crops it into the app folder and the cropped file becomes the saved
 * gallery background.
 */
package com.privevan.navigationbar.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.privevan.navigationbar.Gallary.GallaryFolderActivity;
import com.privevan.navigationbar.R;
import com.privevan.navigationbar.adapter.ColorAdapter;
import com.privevan.navigationbar.adapter.DefAdapter;
import com.privevan.navigationbar.adapter.GalAdapter;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Views, lists and adapters are fields so that the anonymous click callbacks built in onCreateView
 * and the Fill methods can reach them long after creation.
 */
public class BackgroundFragment extends Fragment {

    View back;
    LinearLayout lyout_color, lyout_back, lyout_gal;
    RadioButton rdr_color, rdr_back, rdr_gal;
    RecyclerView rvColor, rvBack, rvgal;
    /**
     * Request code for the picker activity; onActivityResult tests it after UCrop.REQUEST_CROP to
     * tell the two results apart.
     */
    private static final int ACTION_REQUEST_GALLERY = 99;


    /**
     * Backing lists for the three grids; each Fill method clears and refills its list, and item
     * clicks index into it by adapter position.
     */
    List<String> Colors = new ArrayList<>();
    List<String> Default = new ArrayList<>();
    ArrayList<String> Gal = new ArrayList<>();
    ColorAdapter colorAdapter;
    DefAdapter defAdapter;
    GalAdapter galAdapter;
    /**
     * Written by FillGAL; onActivityResult declares its own local file and appname rather than
     * touching these.
     */
    File[] listFile;
    String appname;
    File file;
    /**
     * adContainer receives the Facebook banner and adViews the AdMob one, so each fallback removes
     * only its own view.
     */
    LinearLayout adContainer;
    com.facebook.ads.AdView fbAdView;
    com.google.android.gms.ads.AdView adView;
    FrameLayout adViews;
    LinearLayout lyout_options;
    SeekBar slider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        back = inflater.inflate(R.layout.fragment_background, container, false);
        lyout_color = back.findViewById(R.id.lyout_color);
        lyout_back = back.findViewById(R.id.lyout_def);
        lyout_gal = back.findViewById(R.id.lyout_gall);
        rdr_color = back.findViewById(R.id.rdr_color);
        rdr_back = back.findViewById(R.id.rdr_def);
        rdr_gal = back.findViewById(R.id.rdr_gal);
        rvColor = back.findViewById(R.id.rvColor);
        rvBack = back.findViewById(R.id.rvdef);
        rvgal = back.findViewById(R.id.rvGal);

        // Each source gets its own three-column vertical staggered grid; only one grid is made
        // visible at a time.
        StaggeredGridLayoutManager layoutManagerColor = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvColor.setLayoutManager(layoutManagerColor);

        StaggeredGridLayoutManager layoutManagerDef = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvBack.setLayoutManager(layoutManagerDef);

        StaggeredGridLayoutManager layoutManagerGal = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvgal.setLayoutManager(layoutManagerGal);

        // Runs before the mode switch below, which may call FillGAL to read the external folder.
        CheckPermission();

        adContainer = back.findViewById(R.id.banner_container);
        adViews = back.findViewById(R.id.adView);
        adMobBanner();
        lyout_options = back.findViewById(R.id.lyout_options);
        slider = back.findViewById(R.id.slider);

        // The saved value is applied before the listener is attached, so restoring it does not
        // save again or send a broadcast; parseInt throws if the stored string is not a number.
        slider.setProgress(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));

        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {

                Log.i("Progress", progressValue + "");
                // Drawable.setAlpha works on 0 to 255, so the progress value is passed through
                // unchanged as the panel's opacity.
                lyout_options.getBackground().setAlpha(progressValue);


                // The value is saved before the broadcast, so any receiver that reads the
                // preference on this action sees the new alpha.
                new PrefManager(getActivity()).savePrefrences(Constant.Key_backalpha, progressValue + "");
                getActivity().sendBroadcast(new Intent("change_navigation_opacity_toucher"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The literals "color", "def" and "gal" must match what Constant.COLOR, DEF and GAL hold,
        // because those are what the click handlers save. Any other stored value matches no case,
        // so no grid is filled.
        switch (new PrefManager(getActivity()).getPrefrences(Constant.Key_Back_Option, Constant.COLOR)) {

            case "color":
                rdr_color.setChecked(true);
                rdr_back.setChecked(false);
                rdr_gal.setChecked(false);
                rvBack.setVisibility(View.GONE);
                rvgal.setVisibility(View.GONE);
                rvColor.setVisibility(View.VISIBLE);
                try {
                    // Color.parseColor throws IllegalArgumentException on a malformed string, and
                    // the catch falls back to the default colour.
                    lyout_options.setBackgroundColor(Color.parseColor(new PrefManager(getActivity()).getPrefrences(Constant.Key_colorcode, "#28323b")));
                } catch (Exception e) {
                    lyout_options.setBackgroundColor(Color.parseColor("#28323b"));
                }
                // A freshly set background starts fully opaque, so the saved alpha has to be
                // reapplied after every background change.
                lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                FillCOLOR();
                break;

            case "def":
                rdr_color.setChecked(false);
                rdr_back.setChecked(true);
                rdr_gal.setChecked(false);
                rvBack.setVisibility(View.VISIBLE);
                rvgal.setVisibility(View.GONE);
                rvColor.setVisibility(View.GONE);
                try {
                    // getImage throws when the stored name has no matching drawable, and the catch
                    // falls back to ic_back1.
                    lyout_options.setBackground(getImage(new PrefManager(getActivity()).getPrefrences(Constant.Key_defImage, "ic_back1")));
                } catch (Exception e) {
                    lyout_options.setBackground(getImage("ic_back1"));
                }
                lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                FillDEF();
                break;

            case "gal":
                // "nill" is the sentinel for "no gallery image saved". The radios only switch when
                // a path exists, but the gallery grid below is shown either way so the user can
                // add one.
                if (!new PrefManager(getActivity()).getPrefrences(Constant.Key_galImage, "nill").equalsIgnoreCase("nill")) {
                    rdr_color.setChecked(false);
                    rdr_back.setChecked(false);
                    rdr_gal.setChecked(true);
                    // decodeFile returns null for a missing or unreadable file; the ternary then
                    // uses ic_back1 instead of an empty bitmap drawable.
                    Bitmap myBitmap = BitmapFactory.decodeFile(new PrefManager(getActivity()).getPrefrences(Constant.Key_galImage, "nill"));
                    try {
                        Drawable drawable = new BitmapDrawable(getResources(), myBitmap);
                        lyout_options.setBackground(myBitmap != null ? drawable : getImage("ic_back1"));
                    } catch (Exception e) {
                        lyout_options.setBackground(getImage("ic_back1"));
                    }
                    lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                }
                rvBack.setVisibility(View.GONE);
                rvgal.setVisibility(View.VISIBLE);
                rvColor.setVisibility(View.GONE);
                FillGAL();
                break;
        }


        // Each row click repeats the matching restore case, and also saves the new mode and
        // broadcasts it.
        lyout_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdr_color.setChecked(true);
                rdr_back.setChecked(false);
                rdr_gal.setChecked(false);
                rvBack.setVisibility(View.GONE);
                rvgal.setVisibility(View.GONE);
                rvColor.setVisibility(View.VISIBLE);
                new PrefManager(getActivity()).savePrefrences(Constant.Key_Back_Option, Constant.COLOR);
                getActivity().sendBroadcast(new Intent("change_navigation_toucher"));
                try {
                    lyout_options.setBackgroundColor(Color.parseColor(new PrefManager(getActivity()).getPrefrences(Constant.Key_colorcode, "#28323b")));
                } catch (Exception e) {
                    lyout_options.setBackgroundColor(Color.parseColor("#28323b"));
                }
                lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                FillCOLOR();
            }
        });

        lyout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdr_color.setChecked(false);
                rdr_back.setChecked(true);
                rdr_gal.setChecked(false);
                rvBack.setVisibility(View.VISIBLE);
                rvgal.setVisibility(View.GONE);
                rvColor.setVisibility(View.GONE);
                new PrefManager(getActivity()).savePrefrences(Constant.Key_Back_Option, Constant.DEF);
                getActivity().sendBroadcast(new Intent("change_navigation_toucher"));

                try {
                    lyout_options.setBackground(getImage(new PrefManager(getActivity()).getPrefrences(Constant.Key_defImage, "ic_back1")));
                } catch (Exception e) {
                    lyout_options.setBackground(getImage("ic_back1"));
                }
                lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                FillDEF();
            }
        });
        lyout_gal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gallery mode is saved and broadcast only when a gallery path is already stored.
                // Otherwise only the grid switches, and the saved mode stays as it was.
                if (!new PrefManager(getActivity()).getPrefrences(Constant.Key_galImage, "nill").equalsIgnoreCase("nill")) {
                    rdr_color.setChecked(false);
                    rdr_back.setChecked(false);
                    rdr_gal.setChecked(true);
                    new PrefManager(getActivity()).savePrefrences(Constant.Key_Back_Option, Constant.GAL);
                    getActivity().sendBroadcast(new Intent("change_navigation_toucher"));
                    Bitmap myBitmap = BitmapFactory.decodeFile(new PrefManager(getActivity()).getPrefrences(Constant.Key_galImage, "nill"));
                    try {
                        Drawable drawable = new BitmapDrawable(getResources(), myBitmap);
                        lyout_options.setBackground(myBitmap != null ? drawable : getImage("ic_back1"));
                    } catch (Exception e) {
                        lyout_options.setBackground(getImage("ic_back1"));
                    }
                    lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                }
                rvBack.setVisibility(View.GONE);
                rvgal.setVisibility(View.VISIBLE);
                rvColor.setVisibility(View.GONE);
                FillGAL();
            }
        });


        return back;
    }

    /**
     * Asks for both storage permissions only when neither is granted, under request code 1241.
     */
    private void CheckPermission() {

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1241);
        }


    }

    private void FillGAL() {

        // Clearing first keeps repeated calls, such as the one after a crop, from duplicating
        // entries.
        Gal.clear();


        appname = getResources().getString(R.string.folder_name);

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            // The folder is the string resource folder_name followed by "_navigationBack/". mkdirs
            // does nothing when the folder already exists.
            file = new File(Environment.getExternalStorageDirectory(), appname + "_navigationBack/");
            file.mkdirs();
        }

        // When storage is not mounted, file keeps whatever an earlier call set, or stays null on
        // the first call.
        if (file != null && file.isDirectory()) {
            try {
                listFile = file.listFiles();
                // Newest files come first, so a freshly cropped image lands at the top of the
                // grid.
                Arrays.sort(listFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

                for (int i = 0; i < listFile.length; i++) {
                    Gal.add(listFile[i].getAbsolutePath());
                }

            } catch (Exception e) {

            }
        }

        // The "add" sentinel is appended last, so the tile that opens the picker is always the
        // final cell.
        Gal.add("add");

        galAdapter = new GalAdapter(getActivity(), Gal) {
            @Override
            public void onClickItem(int pos) {

                // An absolute path starts with "/", so it can never equal "add"; the sentinel is
                // unambiguous.
                if (Gal.get(pos).equalsIgnoreCase("add")) {


                    Intent gallary = new Intent(getActivity(), GallaryFolderActivity.class);
                    startActivityForResult(gallary, ACTION_REQUEST_GALLERY);

                } else {
                    // Saves the tapped path and, further down, the GAL mode, so tapping an image
                    // both selects it and switches the mode.
                    new PrefManager(getActivity()).savePrefrences(Constant.Key_galImage, Gal.get(pos));
                    galAdapter.notifyDataSetChanged();

                    Bitmap myBitmap = BitmapFactory.decodeFile(Gal.get(pos));
                    Drawable drawable = new BitmapDrawable(getResources(), myBitmap);
                    lyout_options.setBackground(drawable);
                    lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                    new PrefManager(getActivity()).savePrefrences(Constant.Key_Back_Option, Constant.GAL);
                    getActivity().sendBroadcast(new Intent("change_navigation_toucher"));
                }
            }
        };
        rvgal.setAdapter(galAdapter);

    }

    private void FillDEF() {

        Default.clear();


        // Each name must match a drawable resource, because getImage resolves it at runtime by
        // name.
        Default.add("ic_back1");
        Default.add("ic_back2");
        Default.add("ic_back3");
        Default.add("ic_back4");
        Default.add("ic_back5");
        Default.add("ic_back6");
        Default.add("ic_back7");
        Default.add("ic_back8");
        Default.add("ic_back9");
        Default.add("ic_back10");
        Default.add("ic_back11");
        Default.add("ic_back12");
        Default.add("ic_back13");
        Default.add("ic_back14");


        defAdapter = new DefAdapter(getActivity(), Default) {
            @Override
            public void onClickItem(int pos) {

                // The name, not a resource id, is stored, so the onCreateView restore goes through
                // getImage as well.
                new PrefManager(getActivity()).savePrefrences(Constant.Key_defImage, Default.get(pos));
                defAdapter.notifyDataSetChanged();
                lyout_options.setBackground(getImage(Default.get(pos)));
                lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                getActivity().sendBroadcast(new Intent("change_navigation_toucher"));

            }
        };

        rvBack.setAdapter(defAdapter);
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
     * Resources.NotFoundException, which callers catch. mutate() gives this drawable its own
     * state, so the setAlpha calls that follow do not fade other users of the same resource.
     */
    private Drawable getImage(String img) {
        Resources resources = getActivity().getResources();
        return resources.getDrawable(resources.getIdentifier(img, "drawable", getActivity().getPackageName())).mutate();
    }

    private void FillCOLOR() {

        Colors.clear();

        // The first entry equals the "#28323b" default used when no colour is saved or parsing
        // fails.
        Colors.add("#28323b");
        Colors.add("#F44336");
        Colors.add("#F06292");
        Colors.add("#AB47BC");
        Colors.add("#3949AB");
        Colors.add("#1E88E5");
        Colors.add("#006064");
        Colors.add("#00796B");
        Colors.add("#388E3C");
        Colors.add("#689F38");
        Colors.add("#AFB42B");
        Colors.add("#FBC02D");
        Colors.add("#F57C00");
        Colors.add("#E64A19");
        Colors.add("#5D4037");
        Colors.add("#d50000");
        Colors.add("#c51162");
        Colors.add("#aa00ff");
        Colors.add("#6200ea");
        Colors.add("#304ffe");
        Colors.add("#2962ff");
        Colors.add("#0091ea");
        Colors.add("#00b8d4");
        Colors.add("#00bfa5");
        Colors.add("#00c853");

        colorAdapter = new ColorAdapter(getActivity(), Colors) {
            @Override
            public void onClickItem(int pos) {


                new PrefManager(getActivity()).savePrefrences(Constant.Key_colorcode, Colors.get(pos));
                colorAdapter.notifyDataSetChanged();
                lyout_options.setBackgroundColor(Color.parseColor(Colors.get(pos)));
                lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                getActivity().sendBroadcast(new Intent("change_navigation_toucher"));

            }
        };
        rvColor.setAdapter(colorAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A crop result is the second step. The gallery branch below starts UCrop, and UCrop
        // reports back here with REQUEST_CROP.
        if (requestCode == UCrop.REQUEST_CROP) {

            if (resultCode == Activity.RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                // The Uri's path serves both as the stored gallery path and as the file to decode.
                // FillGAL runs after the save, so the new file is listed again and, being newest,
                // appears first.
                new PrefManager(getActivity()).savePrefrences(Constant.Key_galImage, resultUri.getPath());
                FillGAL();
                Bitmap myBitmap = BitmapFactory.decodeFile(resultUri.getPath());
                Drawable drawable = new BitmapDrawable(getResources(), myBitmap);
                lyout_options.setBackground(drawable);
                lyout_options.getBackground().setAlpha(Integer.parseInt(new PrefManager(getActivity()).getPrefrences(Constant.Key_backalpha, "150")));
                new PrefManager(getActivity()).savePrefrences(Constant.Key_Back_Option, Constant.GAL);
                getActivity().sendBroadcast(new Intent("change_navigation_toucher"));
                // The radios are updated by hand, because this path does not go through a row
                // click.
                rdr_color.setChecked(false);
                rdr_back.setChecked(false);
                rdr_gal.setChecked(true);
            }

        } else if (requestCode == ACTION_REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                // Builds the name as "IMG_" plus a random 0–99, the four-digit year, day of month,
                // 12-hour hour and minute, with no separators and without zero padding on day,
                // hour or minute.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat year = new SimpleDateFormat("yyyy");
                SimpleDateFormat day = new SimpleDateFormat("d");
                SimpleDateFormat hour = new SimpleDateFormat("h");
                SimpleDateFormat min = new SimpleDateFormat("m");
                Random rand = new Random();
                int flag = rand.nextInt(100);
                String fileName = "IMG_" + flag + year.format(cal.getTime()) + day.format(cal.getTime()) + hour.format(cal.getTime()) + min.format(cal.getTime()) + ".jpg";
                String appname = getResources().getString(R.string.folder_name);
                // This is the same folder FillGAL lists, so the cropped output shows up in the
                // gallery grid. Both mkdirs and mkdir are tried when the folder is missing.
                File file = new File(Environment.getExternalStorageDirectory(), appname + "_navigationBack/");
                if (!file.exists())
                    file.mkdirs();
                if (!file.exists())
                    file.mkdir();
                file = new File(file, fileName);

                Uri sourceUri = Uri.parse("file://" + data.getStringExtra("path"));
                Uri destinationUri = Uri.parse(file.getAbsolutePath());

                // Crops at a 16:9 aspect ratio, and the result is capped at 512 by 100 pixels.
                UCrop ucrop = UCrop.of(sourceUri, destinationUri).withAspectRatio(16, 9)//width,height
                        .withMaxResultSize(512, 100);//width,height

                // Passing this fragment routes the crop result to this fragment's
                // onActivityResult, not to the activity's.
                ucrop.start(getContext(), BackgroundFragment.this, UCrop.REQUEST_CROP);
            }
        }
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size is set before loadAd. adMobBanner makes a new AdView on every attempt, so each
        // view gets its size exactly once.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width to dp for the adaptive size; for example, 1080 px at density
        // 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    /**
     * Adds an AdMob banner to adViews. If it fails to load, it is removed and destroyed, and a
     * Facebook banner is tried instead while the fragment is attached.
     */
    private void adMobBanner() {
        // A fresh AdView each time; an earlier one may already have been destroyed by the failure
        // path.
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.Admob_banner_id));
        adViews.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                adViews.removeView(adView);
                adView.destroy();
                // The isAdded check ends the AdMob-to-Facebook retry cycle once the fragment is
                // detached, because getActivity and getString need an attached fragment.
                if (isAdded()) fbBannerShow();
            }
        });
        // The listener is attached before loading starts, so a quick failure still reaches it.
        loadBanner();
    }

    /**
     * Adds a Facebook banner to adContainer. If it errors, it is removed and destroyed, and the
     * AdMob banner is set up again while the fragment is attached.
     */
    private void fbBannerShow() {
        // Uses the fixed 50 dp Facebook banner height, unlike the adaptive AdMob size.
        fbAdView = new com.facebook.ads.AdView(getActivity(), getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(fbAdView);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adContainer.removeView(fbAdView);
                fbAdView.destroy();
                // Same guard as the AdMob side; while attached, the two networks keep handing off
                // to each other on each failure.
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
        // The listener goes into the load config, so errors from this load reach onError.
        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /** The view's banners go with it, so they load and report nothing more. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adView is always set by onCreateView; fbAdView exists only if an AdMob load failed,
        // hence the null check.
        adView.destroy();
        if (fbAdView != null) fbAdView.destroy();
    }

}
