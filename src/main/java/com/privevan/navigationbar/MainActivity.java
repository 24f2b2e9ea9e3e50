/*
 * Buttons swap one fragment in the container, and the style screen is the first shown. The
 * permission check runs only in onCreate, so after it is granted in settings the bar service
 * starts the next time this activity is created.
 */
package com.privevan.navigationbar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.privevan.navigationbar.fragment.BackgroundFragment;
import com.privevan.navigationbar.fragment.IconsFragment;
import com.privevan.navigationbar.fragment.StyleFragment;
import com.privevan.navigationbar.service.Navigation_main;

/**
 * The start: shows the style, icons and background screens one at a time and starts the bar
 * service once the app may draw over other apps.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new StyleFragment());
            }
        });
        findViewById(R.id.btnIcons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new IconsFragment());
            }
        });
        findViewById(R.id.btnBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new BackgroundFragment());
            }
        });
        // A restored instance already has its fragment back; adding one here would reset it to the
        // style screen.
        if (savedInstanceState == null) {
            show(new StyleFragment());
        }

        if (Settings.canDrawOverlays(this)) {
            startService(new Intent(this, Navigation_main.class));
        } else {
            // The service is not started on this path.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
    }

    private void show(Fragment fragment) {
        // Replace drops whatever fragment the container held. Commit runs later on the main
        // looper, which is why the tests idle it after each click.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
