/*
 * Walks the gallery path with Robolectric, from the background screen's add tile through the
 * folder list, the photo grid with its ad rows and the crop screen. It ends with a saved image
 * that becomes the background of the preview and of a running bar. FakeMediaStore serves the image
 * rows the test builds.
 */
package com.privevan.navigationbar.Gallary;

import static com.privevan.navigationbar.service.NavigationMainTest.barViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.privevan.navigationbar.MainActivity;
import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;
import com.privevan.navigationbar.service.Navigation_main;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics make bitmaps real, so the JPEG is encoded and the saved file's size can be read
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Static because Robolectric creates the provider itself and reads the rows through this
     * field. It must be set before the folder screen queries.
     */
    static MatrixCursor images;

    /** MediaStore.Images as the folder screen queries it. */
    public static class FakeMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only the external images URI gets rows; any other query gets null.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? images : null;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only rows that are laid out have a view holder; others give null here.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPickedGalleryPhotoIsCroppedAndBecomesTheBackground() throws Exception {
        // The saved background is looked for under the external storage directory, so storage is
        // reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Makes MainActivity start the bar service instead of opening the permission page.
        ShadowSettings.setCanDrawOverlays(true);
        File camera = tmp.newFolder("Camera");
        images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        // Download's row comes first, so it is the first folder listed; its file is never written,
        // only listed.
        images.addRow(new Object[]{tmp.getRoot() + "/Download/d.jpg", "Download"});
        for (int i = 1; i <= 7; i++) {
            images.addRow(new Object[]{camera + "/" + i + ".jpg", "Camera"});
        }
        // This is the Camera item at index 3, the one picked in the grid, and the only file that
        // exists on disk.
        File photo = new File(camera, "4.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 1600 by 1200 JPEG, so the crop and save have an image to read.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registered under MediaStore's authority so the folder screen's query reaches
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");

        // The bar is running before any pick, so its background change can be checked live.
        Navigation_main bar = Robolectric.buildService(Navigation_main.class).create().startCommand(0, 1).get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefManager prefs = new PrefManager(main);
        main.findViewById(R.id.btnBackground).performClick();
        idle();

        // No gallery image yet: the option only opens the list with its "add" tile.
        main.findViewById(R.id.lyout_gall).performClick();
        idle();
        RecyclerView gallery = main.findViewById(R.id.rvGal);
        RadioButton rdrGal = main.findViewById(R.id.rdr_gal);
        assertEquals(1, gallery.getAdapter().getItemCount());
        assertNull(prefs.getPrefrences(Constant.Key_Back_Option, null));
        assertFalse(rdrGal.isChecked());

        row(gallery, 0).performClick();
        // The add tile starts the folder screen for a result. That Intent is reused to build the
        // screen and to deliver its result.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(GallaryFolderActivity.class.getName(), pick.getComponent().getClassName());

        GallaryFolderActivity folders = Robolectric.buildActivity(GallaryFolderActivity.class, pick).setup().get();
        ListView folderList = (ListView) ((ViewGroup) folders.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Download (1)", folderList.getAdapter().getItem(0));
        assertEquals("Camera (7)", folderList.getAdapter().getItem(1));
        // Tapping Camera copies its seven items into ConstantData.photoItem. Index 3 is 4.jpg
        // because rows keep query order.
        shadowOf(folderList).performItemClick(1);
        assertEquals(7, ConstantData.photoItem.size());
        assertEquals(photo.getPath(), ConstantData.photoItem.get(3).getPath());
        Intent photosIntent = shadowOf(folders).getNextStartedActivityForResult().intent;

        // The photo grid: an ad row (null) after every third photo, and a banner once ads start.
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, photosIntent).setup().get();
        idle();
        FrameLayout banner = photos.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        RecyclerView grid = photos.findViewById(R.id.rvFolder);
        // Seven photos plus two ad rows: photos 1-3 sit at 0-2, an ad at 3, photos 4-6 at 4-6, an
        // ad at 7, and photo 7 at 8.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(2, PhotosActivity.adCount);
        assertNull(photos.photoItemList.get(3));
        assertNull(photos.photoItemList.get(7));
        // The row after the first ad is the 4th photo.
        row(grid, 4).findViewById(R.id.lyout_image).performClick();
        // The tapped photo's path comes back as the path extra with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        Intent picked = shadowOf(photos).getResultIntent();
        assertEquals(photo.getPath(), picked.getStringExtra("path"));

        shadowOf(folders).receiveResult(photosIntent, Activity.RESULT_OK, picked);
        assertTrue(folders.isFinishing());
        // The folder screen forwards the very Intent it received.
        assertSame(picked, shadowOf(folders).getResultIntent());

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        // The returned pick makes MainActivity start the uCrop screen.
        Intent cropIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        // Here the crop screen has its OK result set right after setup, and that result goes back
        // to MainActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(main).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        idle();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "NavigationBar_navigationBack").listFiles();
        // Exactly one background file is written to that folder.
        assertEquals(1, saved.length);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        // The saved image is 178 by 100, not the 1600 by 1200 source.
        assertEquals(178, size.outWidth);
        assertEquals(100, size.outHeight);
        assertEquals(saved[0].getPath(), prefs.getPrefrences(Constant.Key_galImage, null));
        assertEquals(Constant.GAL, prefs.getPrefrences(Constant.Key_Back_Option, null));
        assertTrue(rdrGal.isChecked());
        // Two items: the saved image, shown at position 0, and the add tile.
        assertEquals(2, gallery.getAdapter().getItemCount());
        assertWidth(178, ((ImageView) row(gallery, 0).findViewById(R.id.ivDef)).getDrawable());
        assertWidth(178, main.findViewById(R.id.lyout_options).getBackground());

        // The running bar's options row gets the same cropped image.
        assertWidth(178, barViews(bar).get(0).findViewById(R.id.lyout_options).getBackground());
    }

    private static void assertWidth(int width, Object drawable) {
        assertEquals(width, ((BitmapDrawable) drawable).getBitmap().getWidth());
    }
}
