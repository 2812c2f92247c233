/*
 * Robolectric tests of the settings screen: each of four rows flips a stored boolean and its
 * switch icon, a newly built screen shows the stored state, and the buttons start the expected
 * intents. TOGGLES ties each row to its icon view and preference key, and both loops walk it in
 * the same order. The first loop needs every toggle to start on, and the second needs the first
 * loop to have turned them all off.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;


import com.drarivel.malayalamtypingkeyboard.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static final String PKG = "com.drarivel.malayalamtypingkeyboard";
    /** Row, its switch icon and the stored key, for each toggle. */
    static final Object[][] TOGGLES = {
            {R.id.rl_auto_capitalize, R.id.Switchcheckbox_auto_capitalize, "auto_capitalize"},
            {R.id.rl_popup, R.id.Switchcheckbox_popup, "popup"},
            {R.id.rl_sound, R.id.Switchcheckbox_sound, "sound"},
            {R.id.rl_vibrate, R.id.Switchcheckbox_vibrate, "vibration"}};

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int icon(SettingActivity activity, Object switchId) {
        // Robolectric records which resource a drawable was created from, so the icon is compared
        // as R.drawable.ic_on or ic_off rather than as pixels.
        return shadowOf(((ImageView) activity.findViewById((Integer) switchId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Unlike the home screen's helper, this one does not idle the looper, so each intent must be
     * started directly inside the click.
     */
    static Intent tap(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void togglesFlipIconAndStoredValueAndReopenedScreenShowsThem() {
        // Reads the same preferences the screen writes, through a separate AppPreferences
        // instance.
        SharedPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences;
        SettingActivity activity = open();
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        for (Object[] toggle : TOGGLES) {
            assertEquals(R.drawable.ic_on, icon(activity, toggle[1]));
            activity.findViewById((Integer) toggle[0]).performClick();
            // The default is the opposite of the expected value, so a key that was never written
            // fails the check.
            assertFalse(prefs.getBoolean((String) toggle[2], true));
            assertEquals(R.drawable.ic_off, icon(activity, toggle[1]));
        }
        // A second screen built from the same stored values must show every toggle off, and each
        // click turns it back on.
        SettingActivity reopened = open();
        for (Object[] toggle : TOGGLES) {
            assertEquals(R.drawable.ic_off, icon(reopened, toggle[1]));
            reopened.findViewById((Integer) toggle[0]).performClick();
            assertTrue(prefs.getBoolean((String) toggle[2], false));
            assertEquals(R.drawable.ic_on, icon(reopened, toggle[1]));
        }
    }

    @Test
    public void buttonsSendTheIntentsTheCodeBuilds() {
        SettingActivity activity = open();
        assertEquals(ThemeListActivity.class.getName(), tap(activity, R.id.btn_themes).getComponent().getClassName());
        Intent share = tap(activity, R.id.btn_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + PKG));
        assertEquals("market://details?id=" + PKG, tap(activity, R.id.btn_rate).getDataString());
        assertEquals(AppPreferences.moreAppsUrlPrefix + AppPreferences.moreAppsQuery, tap(activity, R.id.btn_more_apps).getDataString());
        // The feedback button is expected to carry the privacy_policy string as its data, the same
        // link the home menu's privacy item uses.
        assertEquals(activity.getString(R.string.privacy_policy), tap(activity, R.id.btn_feedback).getDataString());
        assertEquals(MainActivity.class.getName(), tap(activity, R.id.ImageBack).getComponent().getClassName());
    }
}
