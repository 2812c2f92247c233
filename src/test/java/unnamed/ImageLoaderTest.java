/*
 * Checks an ImageLoader request against a local StubServer: the placeholder appears synchronously
 * on into, and once the missing file fails to load, the fallback replaces it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * Gives the resource id the view's drawable was created from, or 0 when the view shows
     * nothing.
     */
    static int shownResId(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void placeholderShowsWhileLoadingAndFallbackWhenImageIsMissing() throws Exception {
        String server = StubServer.start();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageRequest request = ImageLoader.with(view.getContext()).load(server + "/files/missing.gif");
        request.placeholderResId = android.R.drawable.ic_menu_gallery;
        request.fallbackResId = android.R.drawable.ic_delete;
        request.into(view);
        assertEquals(android.R.drawable.ic_menu_gallery, shownResId(view));
        // Loading runs off the main thread and its result arrives through the main looper, so the
        // test idles it repeatedly for up to five seconds.
        for (long end = System.currentTimeMillis() + 5000; shownResId(view) != android.R.drawable.ic_delete && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(android.R.drawable.ic_delete, shownResId(view));
    }
}
