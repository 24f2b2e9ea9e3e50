/*
 * Shows the photos held in ConstantData.photoItem in a two-column grid, mixes ad slots in among
 * them, and hands the tapped photo's path back to the caller. onCreate sets up the toolbar and
 * starts the banner ad. It then fills photoItemList and only after that builds PhotosListAdapter,
 * because the adapter's constructor reads the static adCount set by the loop to size its Facebook
 * ad batch. A tap sets RESULT_OK with a "path" extra and finishes, so the activity is meant to be
 * started for a result.
 */
package com.privevan.navigationbar.Gallary;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.navigationbar.AdsUtilities;
import com.privevan.navigationbar.R;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jiajunhui.xapp.medialoader.bean.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class PhotosActivity extends AppCompatActivity {
    RecyclerView rvFolder;
    List<PhotoItem> photoItemList = new ArrayList<>();
    PhotosListAdapter photosListAdapter;
    /**
     * Static so that PhotosListAdapter's constructor can read how many ad slots were inserted
     * without being passed the count.
     */
    public static int adCount = 0;
    GridLayoutManager layoutManager;
    AdView adView_banner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        Toolbar toolbar = findViewById(R.id.ToolbarActivity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Image");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LoadAd();
        rvFolder = findViewById(R.id.rvFolder);
        layoutManager = new GridLayoutManager(this, 2);
        rvFolder.setLayoutManager(layoutManager);
        photoItemList.clear();
        // The static field keeps its value across activity instances, so it is reset here before
        // counting again.
        adCount = 0;
        // A null entry after every third photo marks an ad slot
        for (int i = 0; i < ConstantData.photoItem.size(); i++) {
            // Example: with 7 photos, i = 3 and i = 6 each add a null first, giving p0 p1 p2 null
            // p3 p4 p5 null p6 (9 items) and adCount = 2.
            if (i != 0 && i % 3 == 0) {
                adCount++;
                photoItemList.add(null);
            }
            photoItemList.add(ConstantData.photoItem.get(i));
        }
        photosListAdapter = new PhotosListAdapter(this, photoItemList) {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent();
                // position indexes photoItemList, ad slots included; the adapter calls this only
                // from photo rows, so the entry here is a PhotoItem and not null.
                intent.putExtra("path", photoItemList.get(position).getPath());
                setResult(RESULT_OK, intent);
                finish();

            }
        };
        rvFolder.setAdapter(photosListAdapter);
    }

    private void LoadAd() {

        // The banner is put into the adView frame only once the Mobile Ads SDK reports that
        // initialization has finished.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                FrameLayout frameLayout = findViewById(R.id.adView);
                AdsUtilities.getInstance(PhotosActivity.this).showBannerAd(PhotosActivity.this, frameLayout);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow acts as back; no result is set on this path, so the caller
            // gets Android's default RESULT_CANCELED.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
