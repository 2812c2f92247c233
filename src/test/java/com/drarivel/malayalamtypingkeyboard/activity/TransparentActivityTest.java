/*
 * Robolectric tests for TransparentActivity check that it loads a guide image into imgGif from the
 * "url" and "permission_gif" values stored in the "Application" preferences and finishes itself
 * after seven seconds. StubServer's base address is kept in server so the first test can point url
 * at its files path. The image arrives asynchronously, so open polls in real time while idling the
 * main looper.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.drarivel.malayalamtypingkeyboard.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {

    /**
     * Base address returned by StubServer.start, set once before the tests.
     */
    static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Opens the guide, waits up to waitMillis (real time) for its image, and returns the image view. */
    static ImageView open(TransparentActivity[] out, long waitMillis) throws Exception {
        // The one-element array lets the caller get back the activity as well as the returned
        // view.
        out[0] = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        ImageView gif = out[0].findViewById(R.id.imgGif);
        // Stops when a drawable appears or waitMillis passes; unlike waitFor it does not fail on
        // timeout, so the caller checks for a null drawable itself.
        for (long end = System.currentTimeMillis() + waitMillis; gif.getDrawable() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return gif;
    }

    static void assertClosesAfterSevenSeconds(TransparentActivity activity) {
        // idleFor advances the looper's clock: the activity must still be open at 6900 ms and
        // finished by 7000 ms, which pins the delay between those two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsStoredGuideImageAndClosesAfterSevenSeconds() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("Application", 0).edit()
                .putString("url", server + "/files/").putString("permission_gif", "guide.gif").commit();
        TransparentActivity[] activity = new TransparentActivity[1];
        ImageView gif = open(activity, 5000);
        assertEquals(32, ((BitmapDrawable) gif.getDrawable()).getBitmap().getWidth());
        assertClosesAfterSevenSeconds(activity[0]);
    }

    @Test
    public void withNothingStoredOpensWithoutImage() throws Exception {
        TransparentActivity[] activity = new TransparentActivity[1];
        // With no url stored, no image appears within 500 ms.
        assertNull(open(activity, 500).getDrawable());
    }
}
