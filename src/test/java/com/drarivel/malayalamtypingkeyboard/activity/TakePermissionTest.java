/*
 * Robolectric tests of the keyboard setup screen, which walks through enabling this keyboard and
 * then choosing it as the default before it opens home. The Screen subclass counts input method
 * picker calls so the tests can see when the screen asked for the picker. Every test starts with
 * another package as the default. The first test drives the whole path through an
 * ActivityController, changing the enabled list and the default keyboard between lifecycle and
 * focus events. The second starts with the keyboard already enabled.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.drarivel.malayalamtypingkeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import unnamed.AppPreferences;
import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class TakePermissionTest {

    /** The screen, counting the picker calls that the system would show. */
    public static class Screen extends TakePermission {
        /**
         * Number of showInputMethodPicker calls; super is still called, so the screen behaves as
         * usual.
         */
        int pickerShown;

        @Override
        public void showInputMethodPicker() {
            pickerShown++;
            super.showInputMethodPicker();
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setDefaultKeyboard(String pkg) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                pkg + "/com.android.keyboard.SoftKeyboard");
    }

    static void enableKeyboard() {
        InputMethodManager imm = (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Makes the system report this package's keyboard as enabled; the first test then pauses
        // and resumes the screen so that it sees the change.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                app().getPackageName(), "com.android.keyboard.SoftKeyboard", "Malayalam", null)));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String stored(String key) {
        // Reads through AppPreferences with "" when the key is absent; permissionChoose is read
        // through AppPrefs instead.
        return new AppPreferences(app()).sharedPreferences.getString(key, "");
    }

    /** Started screens come back newest first: the guide over the input method settings. */
    static void assertSettingsOpenedUnderGuide(TakePermission screen) {
        assertEquals(TransparentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals("Enable", AppPrefs.getPrefs().getString("permissionChoose", ""));
    }

    @Before
    public void otherKeyboardIsDefault() {
        setDefaultKeyboard("com.example.otherime");
    }

    @Test
    public void enableAndChooseStepsLeadToMainOnce() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        // The enable popup must already be showing once setup completes.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        popup.findViewById(R.id.btnOk).performClick();
        assertFalse(popup.isShowing());
        assertSettingsOpenedUnderGuide(screen);

        enableKeyboard();
        // Pausing and resuming makes the screen check the enabled list again, which switches the
        // enable icons and stores "Choose".
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgEnableKeyBoard1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.imgEnableKeyBoard).getVisibility());
        assertEquals("Choose", stored("TakePermission"));
        // The picker comes only after the clock moves on, so 500 ms are idled before exactly one
        // call is expected.
        idle(500);
        assertEquals(1, screen.pickerShown);

        setDefaultKeyboard(app().getPackageName());
        // Focus returning with this package now the default must start home and finish the screen.
        controller.windowFocusChanged(true);
        idle(100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgChooseKeyBoard1).getVisibility());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // A later focus change must not start home a second time.
        controller.windowFocusChanged(false);
        idle(100);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void alreadyEnabledKeyboardShowsNoPopupAndWaitsForChoice() {
        enableKeyboard();
        // The latest dialog is captured before setup; if the screen showed its popup, the latest
        // dialog would differ.
        Dialog before = ShadowDialog.getLatestDialog();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Even after a full second there is no picker call and no started screen: the screen waits
        // for the user to choose.
        idle(1000);
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals("Choose", stored("TakePermission"));
        assertEquals(0, screen.pickerShown);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
