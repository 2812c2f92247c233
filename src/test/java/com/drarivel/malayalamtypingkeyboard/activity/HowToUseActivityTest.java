/*
 * Robolectric test that builds the how-to-use screen, checks its title and checks that the back
 * arrow starts the home screen while this screen stays open.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.drarivel.malayalamtypingkeyboard.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HowToUseActivityTest {

    /**
     * Starts the shared stub server once for the class, before any activity is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void opensWithTitleAndItsBackArrowReturnsHome() {
        HowToUseActivity activity = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        // Idling the main looper runs the work the activity posted during setup, so the title is
        // in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("How To Use", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        activity.findViewById(R.id.ImageBack).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
