/*
 * Drives the background screen inside MainActivity and checks that each colour, default image and
 * opacity pick is saved to preferences. Each pick must also be drawn on both the screen's preview
 * and a running bar's options row. Also checks the swatches' own colours, and that a stored colour
 * code without '#' still yields the first swatch's colour.
 */
package com.privevan.navigationbar.fragment;

import static com.privevan.navigationbar.service.NavigationMainTest.barViews;
import static com.privevan.navigationbar.service.NavigationMainTest.startBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.privevan.navigationbar.MainActivity;
import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class BackgroundFragmentTest {

    /**
     * The tests read back through this what the screens save.
     */
    private final PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    /**
     * The button's fragment swap commits asynchronously; idling the main looper runs it so the
     * fragment's views can be found.
     */
    private MainActivity openBackgroundScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnBackground).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * runToEndOfTasks also runs tasks the click posted with a delay, which idle alone would leave
     * queued.
     */
    private static void tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /**
     * Masks off the alpha byte so only the RGB value is compared.
     */
    private static int colorOf(View view) {
        return ((ColorDrawable) view.getBackground()).getColor() & 0xFFFFFF;
    }

    // Native graphics, so that an image drawable reports its real alpha (255 when untouched).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourImageAndOpacityPicksReachPreviewAndBar() {
        // The bar starts before any pick, so the checks below show changes reaching a bar that is
        // already running.
        View barOptions = barViews(startBar()).get(0).findViewById(R.id.lyout_options);
        MainActivity activity = openBackgroundScreen();
        View preview = activity.findViewById(R.id.lyout_options);
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        RecyclerView colors = activity.findViewById(R.id.rvColor);
        tap(colors, 1);
        // Swatch 1 stores its code with the leading '#'.
        assertEquals("#F44336", prefs.getPrefrences(Constant.Key_colorcode, ""));
        // Only the tapped swatch shows its tick.
        assertEquals(View.VISIBLE, colors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_tick).getVisibility());
        assertEquals(View.GONE, colors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_tick).getVisibility());
        assertEquals(0xF44336, colorOf(preview));
        assertEquals(0xF44336, colorOf(barOptions));

        // Switching to default images changes the background option before any image is picked.
        activity.findViewById(R.id.lyout_def).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Constant.DEF, prefs.getPrefrences(Constant.Key_Back_Option, ""));
        assertTrue(((RadioButton) activity.findViewById(R.id.rdr_def)).isChecked());
        RecyclerView defaults = activity.findViewById(R.id.rvdef);
        tap(defaults, 2);
        assertEquals("ic_back3", prefs.getPrefrences(Constant.Key_defImage, ""));
        Bitmap image = ((BitmapDrawable) activity.getDrawable(R.drawable.ic_back3)).getBitmap();
        // assertSame shows the preview and the bar wrap the very bitmap of the resource drawable,
        // not a copy.
        assertSame(image, ((BitmapDrawable) preview.getBackground()).getBitmap());
        assertSame(image, ((BitmapDrawable) barOptions.getBackground()).getBitmap());

        ((SeekBar) activity.findViewById(R.id.slider)).setProgress(40);
        shadowOf(Looper.getMainLooper()).idle();
        // Opacity is stored as text and applied as the drawable alpha, 40 on the 0 to 255 scale.
        assertEquals("40", prefs.getPrefrences(Constant.Key_backalpha, ""));
        assertEquals(40, preview.getBackground().getAlpha());
        assertEquals(40, barOptions.getBackground().getAlpha());
        // The picked image's tile keeps full strength while the preview and the bar are faded.
        ImageView tile = defaults.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivDef);
        assertEquals(255, tile.getDrawable().getAlpha());
    }

    @Test
    public void swatchesShowTheirOwnColours() {
        RecyclerView colors = openBackgroundScreen().findViewById(R.id.rvColor);
        GradientDrawable first = (GradientDrawable) colors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyout_color).getBackground();
        GradientDrawable second = (GradientDrawable) colors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyout_color).getBackground();
        // The first swatch's colour, compared without alpha.
        assertEquals(0x28323b, first.getColor().getDefaultColor() & 0xFFFFFF);
        // The second swatch differs, so swatches are not all painted one colour.
        assertNotEquals(first.getColor().getDefaultColor(), second.getColor().getDefaultColor());
    }

    @Test
    public void unreadableStoredColourFallsBack() {
        // Stored codes carry a leading '#' but this one does not, and the preview still shows the
        // first swatch's colour.
        prefs.savePrefrences(Constant.Key_colorcode, "28323b");
        assertEquals(0x28323b, colorOf(openBackgroundScreen().findViewById(R.id.lyout_options)));
    }
}
