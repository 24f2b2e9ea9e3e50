/*
 * Runs as an accessibility service that turns two in-app broadcasts into system navigation
 * actions: an Intent with action "broadcast_back" triggers the global Back action, and
 * "broadcast_recent" opens the recent-apps screen. Both receivers are registered in onCreate and
 * unregistered in onDestroy, so the actions only happen while the service is alive. Accessibility
 * events themselves are not acted on.
 */
package com.privevan.navigationbar.service;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

public class MyService  extends AccessibilityService
{
BroadcastReceiver broadcast_back = new ACCESSIBILITY_BACK();
BroadcastReceiver broadcast_recent = new ACCESSIBILITY_RECENT();
ImageView back, home, notification, minimize;
WindowManager.LayoutParams params;
WindowManager windowManager;
AccessibilityService service;

/**
 * Inner class, so performGlobalAction runs on the enclosing service.
 */
class ACCESSIBILITY_RECENT extends BroadcastReceiver {
@Override
public final void onReceive(Context context, Intent intent) {
        // Rechecks the action so a null or unrelated Intent does nothing, even though the filter
        // already limits it.
        if (intent != null && "broadcast_recent".equals(intent.getAction())) {
        performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
        }
        }
}

class ACCESSIBILITY_BACK extends BroadcastReceiver {
@Override
public final void onReceive(Context context, Intent intent) {
        if (intent != null && "broadcast_back".equals(intent.getAction())) {
        performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);

        }
        }
}

@Override
@SuppressLint("RtlHardcoded")
public void onCreate() {
        super.onCreate();

        // Each receiver gets a filter for its own action string, matching the check inside its
        // onReceive.
        registerLocalReceiver(broadcast_back, new IntentFilter("broadcast_back"));
        registerLocalReceiver(broadcast_recent, new IntentFilter("broadcast_recent"));
        }

@Override
public void onDestroy() {
        super.onDestroy();
        // Balances the two registrations in onCreate so the receivers do not outlive the service.
        unregisterReceiver(broadcast_back);
        unregisterReceiver(broadcast_recent);
        }

private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it; older versions use the two-argument form without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
        registerReceiver(receiver, filter);
        }
        }

@Override
public void onAccessibilityEvent(AccessibilityEvent event) {

        }

@Override
public void onInterrupt() {

        }

@Override
public void onServiceConnected() {
        super.onServiceConnected();
        Log.d("TAG", "onServiceConnected");
        }
}
