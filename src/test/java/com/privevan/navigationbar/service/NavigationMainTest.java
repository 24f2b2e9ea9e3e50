/*
 * Robolectric tests that start the Navigation_main service, find the bar view it adds to the
 * window manager, and click the bar's buttons to check what each one starts or calls. startBar
 * runs the service's create and start steps, and barViews picks bars out of the shadow window
 * manager by their root id. Each test saves preferences before calling startBar so the bar is
 * built from them. Later changes reach a running bar through broadcasts, which take effect only
 * after the main looper is idled.
 */
package com.privevan.navigationbar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.internal.statusbar.IStatusBar;
import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationMainTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Wraps the same application the service runs in, so values saved here are present when a bar
     * is started afterwards.
     */
    private final PrefManager prefs = new PrefManager(app);

    public static Navigation_main startBar() {
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, and returns the live
        // service so tests can read its state.
        return Robolectric.buildService(Navigation_main.class).create().startCommand(0, 1).get();
    }

    public static List<View> barViews(Context context) {
        // The shadow keeps every view added to the window manager. Each startBar adds another bar,
        // which is why a second start is found at index 1.
        ShadowWindowManagerImpl windowManager = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        List<View> bars = new ArrayList<>();
        for (View view : windowManager.getViews()) {
            if (view.getId() == R.id.lyout_backbarr) {
                bars.add(view);
            }
        }
        return bars;
    }

    public static void assertShows(ImageView view, int drawable) {
        // Each getDrawable call returns a new Drawable, so the drawables are compared by their
        // shared ConstantState rather than by identity.
        assertEquals(view.getContext().getDrawable(drawable).getConstantState(), view.getDrawable().getConstantState());
    }

    private void enableMyService() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // Android stores enabled services as a colon-separated list, and here another entry comes
        // before MyService.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other/.Service:com.privevan.navigationbar/com.privevan.navigationbar.service.MyService");
    }

    @Test
    public void startPutsTheSavedBarOnTheWindowManager() {
        prefs.savePrefrences(Constant.Key_colorcode, "#F44336");
        prefs.savePrefrences(Constant.Key_backalpha, "90");
        Navigation_main service = startBar();

        List<View> views = barViews(service);
        assertEquals(1, views.size());
        View bar = views.get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        ViewGroup options = bar.findViewById(R.id.lyout_options);
        // The back button is child 0 and recents is child 2 of the options row.
        assertEquals(R.id.img_back, options.getChildAt(0).getId());
        assertEquals(R.id.img_recent, options.getChildAt(2).getId());
        ColorDrawable background = (ColorDrawable) options.getBackground();
        // Masking with 0xFFFFFF drops the alpha byte, so this checks only the RGB colour; alpha is
        // checked on the next line.
        assertEquals(0xF44336, background.getColor() & 0xFFFFFF);
        // This is the double overload with a delta of 1, so a saved "90" may come out as 89 to 91.
        assertEquals(90, background.getAlpha(), 1);
        assertShows((ImageView) bar.findViewById(R.id.img_home), R.drawable.ic_home_navigation);
        // A foreground notification shows that the service was promoted to the foreground when it
        // started.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void homeStartsTheHomeScreen() {
        Navigation_main service = startBar();
        barViews(service).get(0).findViewById(R.id.img_home).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void backWithoutMyServiceOpensAccessibilitySettings() {
        Navigation_main service = startBar();
        barViews(service).get(0).findViewById(R.id.img_back).performClick();

        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // With MyService not enabled, back sends the user to accessibility settings and explains
        // why in a toast.
        assertEquals("Switch On Application Service.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentsTogglesThemThroughTheStatusBar() {
        List<String> calls = new ArrayList<>();
        // The dynamic proxy records the name of every method called on it and returns null, which
        // suffices for void binder calls.
        IStatusBar statusBar = (IStatusBar) Proxy.newProxyInstance(IStatusBar.class.getClassLoader(),
                new Class<?>[]{IStatusBar.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        ShadowServiceManager.addBinderService("statusbar", IStatusBar.class, statusBar);
        barViews(startBar()).get(0).findViewById(R.id.img_recent).performClick();

        assertTrue(calls.contains("toggleRecentApps"));
        // No activity started, so going through the status bar does not also open settings.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recentsWithoutTheStatusBarFallsBackToMyServiceOrItsSettings() {
        // Marking "statusbar" as unavailable forces the recents button onto its fallback path.
        ShadowServiceManager.setServiceAvailability("statusbar", false);
        View bar = barViews(startBar()).get(0);
        bar.findViewById(R.id.img_recent).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        enableMyService();
        MyService myService = Robolectric.buildService(MyService.class).create().get();
        bar.findViewById(R.id.img_back).performClick();
        bar.findViewById(R.id.img_recent).performClick();
        // Idling runs work posted to the main looper before the recorded global actions are read,
        // in the order back, then recents.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_RECENTS),
                shadowOf(myService).getGlobalActionsPerformed());
    }

    @Test
    public void configurationChangeRecordsTheOrientation() {
        Navigation_main service = startBar();
        RuntimeEnvironment.setQualifiers("land");
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        // The configuration-change broadcast is delivered on the main looper, so it is idled
        // before "ori" is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LANDSCAPE", service.xyPreferences.getString("ori", null));

        RuntimeEnvironment.setQualifiers("port");
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PORTRAIT", service.xyPreferences.getString("ori", null));
        // After both changes x is 0; the default of -1 makes a missing key fail instead of
        // passing.
        assertEquals(0f, service.xyPreferences.getFloat("x", -1), 0f);
    }

    @Test
    public void unreadableSavedBackgroundsFallBack() {
        prefs.savePrefrences(Constant.Key_colorcode, "28323b");
        View options = barViews(startBar()).get(0).findViewById(R.id.lyout_options);
        // A code without a leading '#', here "28323b", still yields colour 0x28323b.
        assertEquals(0x28323b, ((ColorDrawable) options.getBackground()).getColor() & 0xFFFFFF);

        prefs.savePrefrences(Constant.Key_colorcode, "#zz");
        app.sendBroadcast(new Intent("change_navigation_toucher"));
        shadowOf(Looper.getMainLooper()).idle();
        // "#zz" cannot be parsed, so after the refresh broadcast the background stays 0x28323b.
        assertEquals(0x28323b, ((ColorDrawable) options.getBackground()).getColor() & 0xFFFFFF);

        prefs.savePrefrences(Constant.Key_Back_Option, Constant.DEF);
        prefs.savePrefrences(Constant.Key_defImage, "no_such_image");
        // The DEF option with an image name that has no resource starts a second bar, which falls
        // back to ic_back1.
        options = barViews(startBar()).get(1).findViewById(R.id.lyout_options);
        Bitmap fallback = ((BitmapDrawable) app.getDrawable(R.drawable.ic_back1)).getBitmap();
        // assertSame passes because drawables loaded from the same resource share one Bitmap.
        assertSame(fallback, ((BitmapDrawable) options.getBackground()).getBitmap());

        app.sendBroadcast(new Intent("change_navigation_toucher"));
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh broadcast reapplies the same missing image and keeps the fallback bitmap.
        assertSame(fallback, ((BitmapDrawable) options.getBackground()).getBitmap());
    }
}
