// Replacement for the uCrop library's UCrop builder (the library is not served here): starts
// UCropActivity, which crops the image to a ratio and size and saves it as JPEG.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class UCrop {

    public static final int REQUEST_CROP = 69;

    static final String EXTRA_SOURCE = "com.yalantis.ucrop.Source";
    static final String EXTRA_DESTINATION = "com.yalantis.ucrop.Destination";
    static final String EXTRA_RATIO_X = "com.yalantis.ucrop.RatioX";
    static final String EXTRA_RATIO_Y = "com.yalantis.ucrop.RatioY";
    static final String EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxWidth";
    static final String EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxHeight";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.Output";

    private final Uri source;
    private final Uri destination;
    private float ratioX;
    private float ratioY;
    private int maxWidth;
    private int maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        ratioX = x;
        ratioY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    /** The result comes back to the fragment's onActivityResult with the given request code. */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_DESTINATION, destination);
        intent.putExtra(EXTRA_RATIO_X, ratioX);
        intent.putExtra(EXTRA_RATIO_Y, ratioY);
        intent.putExtra(EXTRA_MAX_WIDTH, maxWidth);
        intent.putExtra(EXTRA_MAX_HEIGHT, maxHeight);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The saved file's Uri (the destination that was asked for), or null. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }
}
