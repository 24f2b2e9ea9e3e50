/*
 * Opens the icons screen with a running bar and picks a home icon. It checks the saved name, the
 * moving tick and the icon on the preview and the bar, with the back icon untouched. It then
 * leaves the screen and delivers a banner failure, which must not throw.
 */
package com.privevan.navigationbar.fragment;

import static com.privevan.navigationbar.fragment.StyleFragmentTest.listenerOf;
import static com.privevan.navigationbar.service.NavigationMainTest.assertShows;
import static com.privevan.navigationbar.service.NavigationMainTest.barViews;
import static com.privevan.navigationbar.service.NavigationMainTest.startBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.privevan.navigationbar.MainActivity;
import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import info.hoang8f.android.segmented.SegmentedGroup;

@RunWith(RobolectricTestRunner.class)
public class IconsFragmentTest {

    @Test
    public void pickingAHomeIconSavesTicksAndChangesTheBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // startBar and barViews come from NavigationMainTest; the first bar view is the overlay
        // the service added.
        View bar = barViews(startBar()).get(0);
        activity.findViewById(R.id.btnIcons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        SegmentedGroup segments = activity.findViewById(R.id.segmented2);
        segments.check(R.id.btn_home);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.rvIconsHome);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvIcons).getVisibility());
        // With nothing stored, the first home icon holds the tick.
        assertEquals(View.VISIBLE, tick(grid, 0));

        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // runToEndOfTasks runs whatever the tap posted to the main looper, including delayed
        // tasks, before the checks.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();

        assertEquals("ic_home_navigation4", new PrefManager(activity).getPrefrences(Constant.nav_icon_home, ""));
        assertEquals(View.GONE, tick(grid, 0));
        assertEquals(View.VISIBLE, tick(grid, 4));
        assertShows((ImageView) activity.findViewById(R.id.img_home), R.drawable.ic_home_navigation4);
        assertShows((ImageView) bar.findViewById(R.id.img_home), R.drawable.ic_home_navigation4);
        // Only the home icon changed; the bar's back button keeps its default drawable.
        assertShows((ImageView) bar.findViewById(R.id.img_back), R.drawable.ic_back);

        // A banner failure that arrives after the user has left the screen is dropped.
        AdListener failure = listenerOf(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0));
        // Leaving for the style screen replaces this fragment before the late failure arrives.
        activity.findViewById(R.id.btnStyle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // There is no assertion: the test passes if this call, given a null error, does not throw.
        failure.onAdFailedToLoad(null);
    }

    /**
     * Visibility of the tick image in the row at that position, which must be laid out.
     */
    private static int tick(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_tick).getVisibility();
    }
}
