/*
 * Reads every image path and bucket name from MediaStore, newest first, and lists each bucket with
 * its count. A tap puts that bucket's items in ConstantData.photoItem, not in the Intent, and
 * starts PhotosActivity for a result. An OK result is passed back unchanged and this screen
 * finishes.
 */
package com.privevan.navigationbar.Gallary;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jiajunhui.xapp.medialoader.bean.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the folders that hold images on the device, each with its count. A tapped folder's images
 * go to PhotosActivity, and the photo picked there is handed back to the caller as it came.
 */
public class GallaryFolderActivity extends AppCompatActivity {

    private static final int REQUEST_PHOTO = 100;
    /**
     * Keeps folders in first-seen order, so with the newest-first query the folder holding the
     * latest image is listed first.
     */
    private final LinkedHashMap<String, List<PhotoItem>> folders = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            PhotoItem item = new PhotoItem();
            item.setPath(cursor.getString(0));
            String folder = cursor.getString(1);
            // A folder's first image creates its list and later ones append. For example, one
            // Download row then seven Camera rows give Download (1) then Camera (7).
            if (!folders.containsKey(folder)) {
                folders.put(folder, new ArrayList<PhotoItem>());
            }
            folders.get(folder).add(item);
        }
        cursor.close();

        // Row positions index this snapshot of the key order, and the click listener reuses it to
        // find the tapped folder.
        final List<String> names = new ArrayList<>(folders.keySet());
        List<String> rows = new ArrayList<>();
        for (String name : names) {
            rows.add(name + " (" + folders.get(name).size() + ")");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConstantData.photoItem = folders.get(names.get(position));
                startActivityForResult(new Intent(GallaryFolderActivity.this, PhotosActivity.class), REQUEST_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves this screen open with no result set.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
