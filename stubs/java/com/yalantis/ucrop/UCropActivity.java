package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen, with no UI: cuts the middle of the source image to the shape
 * of the maximum result size, scales it down to that size when larger, and writes it to the
 * destination Uri's path (PNG when it ends in .png, else JPEG at the given quality). The result
 * holds the destination, or RESULT_ERROR with the error.
 */
public class UCropActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream input = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int maxX = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, w), maxY = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, h);
            int cropW = Math.min(w, h * maxX / maxY), cropH = Math.min(h, w * maxY / maxX);
            Bitmap crop = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
            if (cropW > maxX) {
                crop = Bitmap.createScaledBitmap(crop, maxX, maxY, true);
            }
            try (OutputStream out = new FileOutputStream(destination.getPath())) {
                boolean png = destination.getPath().endsWith(".png");
                crop.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, in.getIntExtra(UCrop.EXTRA_QUALITY, 90), out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
