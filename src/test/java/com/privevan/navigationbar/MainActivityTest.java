/*
 * Checks both branches of MainActivity's overlay-permission check at startup.
 */
package com.privevan.navigationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.privevan.navigationbar.fragment.StyleFragment;
import com.privevan.navigationbar.service.Navigation_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensStyleScreenAndStartsTheBar() {
        // Robolectric's setup runs onCreate through onResume, so the first fragment commit has run
        // before the lookup.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StyleFragment);
        // The first service intent MainActivity started is the bar's.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(Navigation_main.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void withoutOverlayPermissionOpensItsSettings() {
        // Without permission no service starts; the activity opens the settings action instead.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // getNextStartedActivity returns the first activity intent the screen started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The data URI names this app's own package, which settings uses to open its page.
        assertEquals("package:com.privevan.navigationbar", started.getDataString());
    }
}
