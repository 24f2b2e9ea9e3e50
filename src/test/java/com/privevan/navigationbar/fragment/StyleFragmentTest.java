/*
 * Checks the style list and its preview rows, and that choosing a style saves its order code and
 * restarts Navigation_main with the bar rebuilt in that order. It also checks that recreating the
 * view adds no duplicate rows, and that a failed banner gives way to banner_container, with later
 * failures ignored.
 */
package com.privevan.navigationbar.fragment;

import static com.privevan.navigationbar.service.NavigationMainTest.assertShows;
import static com.privevan.navigationbar.service.NavigationMainTest.barViews;
import static com.privevan.navigationbar.service.NavigationMainTest.startBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;

import com.google.android.gms.ads.AdView;
import com.privevan.navigationbar.MainActivity;
import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;
import com.privevan.navigationbar.service.Navigation_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StyleFragmentTest {

    @Test
    public void choosingAStyleRestartsTheBarInThatOrder() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar runs under its own controller so the test can destroy it before starting the
        // replacement.
        ServiceController<Navigation_main> running = Robolectric.buildService(Navigation_main.class).create().startCommand(0, 1);
        // Drops the start MainActivity made in onCreate, so the next started service seen is the
        // restart.
        shadowOf(activity).clearStartedServices();

        RecyclerView rows = activity.findViewById(R.id.rvStyle);
        // 22 rows, asserted again after the view is recreated.
        assertEquals(22, rows.getAdapter().getItemCount());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        RadioButton first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rbOrder);
        assertTrue(first.isChecked());
        // In the style at position 4 the recent button is INVISIBLE, keeping its space, and home
        // shows the default home icon.
        View bh0 = rows.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(View.INVISIBLE, bh0.findViewById(R.id.img_recent).getVisibility());
        assertShows((ImageView) bh0.findViewById(R.id.img_home), R.drawable.ic_home_navigation);

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The order is saved at once, before the looper runs; the radio update and the service
        // restart wait until it does.
        assertEquals("RHB", new PrefManager(activity).getPrefrences(Constant.Key_Order, "BHR"));
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rbOrder);
        assertFalse(first.isChecked());
        // The restart stops the service and then starts it again.
        assertEquals(Navigation_main.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        Intent restart = shadowOf(activity).getNextStartedService();
        assertEquals(Navigation_main.class.getName(), restart.getComponent().getClassName());

        // Destroying the old bar first removes its overlay, so only the new bar's view is counted.
        running.destroy();
        startBar();
        assertEquals(1, barViews(activity).size());
        ViewGroup options = barViews(activity).get(0).findViewById(R.id.lyout_options);
        // With order RHB, recent is the first child of the options row and back is the third.
        assertEquals(R.id.img_recent, options.getChildAt(0).getId());
        assertEquals(R.id.img_back, options.getChildAt(2).getId());
    }

    /**
     * Reads the AdView's private adListener field by reflection, so it depends on that library
     * field's name.
     */
    public static AdListener listenerOf(View adView) {
        return ReflectionHelpers.getField(adView, "adListener");
    }

    @Test
    public void aRecreatedViewListsEachCodeOnceAndAFailedBannerMakesWay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment style = fragments.findFragmentById(R.id.container);
        // Detaching and attaching destroys and recreates the fragment's view, running its view
        // setup a second time.
        fragments.beginTransaction().detach(style).commitNow();
        fragments.beginTransaction().attach(style).commitNow();
        assertEquals(22, ((RecyclerView) activity.findViewById(R.id.rvStyle)).getAdapter().getItemCount());

        ViewGroup adViews = activity.findViewById(R.id.adView);
        AdListener failure = listenerOf(adViews.getChildAt(0));
        // A failure removes the AdView from its frame and puts one view into banner_container.
        failure.onAdFailedToLoad(null);
        assertEquals(0, adViews.getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());

        // A failure that arrives after the user has left the screen is dropped.
        activity.findViewById(R.id.btnIcons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        failure.onAdFailedToLoad(null);
    }
}
