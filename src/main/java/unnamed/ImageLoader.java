/*
 * Singleton whose with method ignores its context and returns the one instance. load only builds
 * an ImageRequest; into later runs it on the shared three-thread pool.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into ImageViews, fetching and decoding on background threads.
 */
public class ImageLoader {

    public static ImageLoader instance = new ImageLoader();
    public final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static ImageLoader with(Context context) {
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
