// Replacement for the uCrop library's UCropActivity (the library is not served here): with no
// screen of its own, it cuts the largest centred part of the source image with the asked aspect
// ratio, scales it down to fit the maximum size, saves it as JPEG to the destination and finishes.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_DESTINATION);
        try {
            crop(intent.getParcelableExtra(UCrop.EXTRA_SOURCE), destination,
                    intent.getFloatExtra(UCrop.EXTRA_RATIO_X, 1f), intent.getFloatExtra(UCrop.EXTRA_RATIO_Y, 1f),
                    intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0), intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, destination));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * For example, 1600x1200 at 16:9 with at most 512x100 is cut to 1600x900 and scaled to 178x100.
     */
    private void crop(Uri source, Uri destination, float ratioX, float ratioY, int maxWidth, int maxHeight)
            throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = Math.min(width, Math.round(height * ratioX / ratioY));
        int cropHeight = Math.min(height, Math.round(width * ratioY / ratioX));
        // Scaled down, never up.
        float scale = Math.min(1f, Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, Math.round(cropWidth * scale), Math.round(cropHeight * scale), true);
        try (OutputStream out = new FileOutputStream(destination.getPath())) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
