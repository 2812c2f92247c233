/*
 * One image fetch. into sets the target and the placeholder on the calling thread and queues the
 * request. run downloads and decodes off the main thread, then posts the result back to the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * One image to fetch: placeholderResId shows while it loads, fallbackResId when it fails (0 for
 * none). A GIF shows its first frame.
 */
public class ImageRequest implements Runnable {

    public final String url;
    public int placeholderResId;
    public int fallbackResId;
    public ImageView target;
    public Bitmap bitmap;

    public ImageRequest(String url) {
        this.url = url;
    }

    /**
     * A placeholder of 0 leaves the view's current image in place until the result arrives.
     */
    public void into(ImageView view) {
        target = view;
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        ImageLoader.instance.executor.execute(this);
    }

    @Override
    public void run() {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, which then takes the same
            // fallback path as a network error.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            Log.w("msg", "image " + url + ": " + e);
        }
        // Posted even on failure, so the fallback image is always considered; with no bitmap and a
        // fallback of 0, the view keeps its current image.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    target.setImageBitmap(bitmap);
                } else if (fallbackResId != 0) {
                    target.setImageResource(fallbackResId);
                }
            }
        });
    }
}
