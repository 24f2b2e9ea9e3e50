/*
 * As an accessibility service, attaches the subclass's view to the window manager once in
 * onCreate, full width and as tall as its content, and removes it again in onDestroy.
 */
package com.privevan.navigationbar.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the view that the subclass makes as an overlay window across the bottom of the screen,
 * from onCreate until onDestroy.
 */
public abstract class Navigationservice extends AccessibilityService
{
    private WindowManager windowManager;
    private View floatingView;

    /**
     * Called once, from onCreate; the view it returns is the one later removed.
     */
    public abstract View getFloatingView();

    public abstract void onBackPressed();

    @Override
    public void onCreate()
    {
        super.onCreate();
        // TYPE_PHONE is the overlay type on releases before O, where TYPE_APPLICATION_OVERLAY does
        // not exist.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE lets key input keep going to the app beneath the bar.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        floatingView = getFloatingView();
        windowManager.addView(floatingView, params);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        windowManager.removeView(floatingView);
    }
}
