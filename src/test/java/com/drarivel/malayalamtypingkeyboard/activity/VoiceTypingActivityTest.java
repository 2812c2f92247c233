/*
 * Robolectric tests for VoiceTypingActivity cover its txtVoice label, which asks for RECORD_AUDIO
 * and, once that is held, stores Permission as "granted" and changes the label. open always passes
 * a "screen" extra: from "home" the screen stays open and shows the new label, while from
 * "permission" a grant moves on to ThemeListActivity with screen "voice". tapAndAnswer stands in
 * for the system dialog by granting on the application when the user would and then calling
 * onRequestPermissionsResult directly.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.drarivel.malayalamtypingkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class VoiceTypingActivityTest {

    static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};

    static VoiceTypingActivity open(String screen) {
        // Unlike ThemeListActivityTest, the screen extra is always put.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceTypingActivity.class).putExtra("screen", screen);
        VoiceTypingActivity activity = Robolectric.buildActivity(VoiceTypingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the label and answers the system's question the way the user does. */
    static void tapAndAnswer(VoiceTypingActivity activity, boolean grant) {
        activity.findViewById(R.id.txtVoice).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The tap must have asked for RECORD_AUDIO first in the request.
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        if (grant) {
            // Granting on the application before the callback means any later permission check
            // agrees with the result array.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        }
        // 0 is PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        activity.onRequestPermissionsResult(request.requestCode, AUDIO, new int[]{grant ? 0 : -1});
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String label(VoiceTypingActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtVoice)).getText().toString();
    }

    static SharedPreferences prefs() {
        return new AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences;
    }

    @Test
    public void grantFromHomeEnablesVoiceTypingAndReopenedScreenShowsIt() {
        VoiceTypingActivity activity = open("home");
        assertEquals("ENABLE VOICE TYPING", label(activity));
        tapAndAnswer(activity, true);
        assertEquals("granted", prefs().getString("Permission", ""));
        assertEquals("VOICE TYPING IS ENABLED", label(activity));
        assertFalse(activity.isFinishing());
        // A new activity reads the stored grant and shows the enabled label straight away.
        assertEquals("VOICE TYPING IS ENABLED", label(open("home")));
    }

    @Test
    public void grantInThePermissionFlowGoesOnToTheThemeList() {
        VoiceTypingActivity activity = open("permission");
        tapAndAnswer(activity, true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("voice", next.getStringExtra("screen"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void denialChangesNothing() {
        VoiceTypingActivity activity = open("home");
        tapAndAnswer(activity, false);
        // A denial stores no Permission key at all.
        assertFalse(prefs().contains("Permission"));
        assertEquals("ENABLE VOICE TYPING", label(activity));
        assertEquals("ENABLE VOICE TYPING", label(open("home")));
    }

    @Test
    public void tapWithPermissionHeldStoresGrantWithoutAsking() {
        // With the permission already held, a tap stores the grant and makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        VoiceTypingActivity activity = open("home");
        activity.findViewById(R.id.txtVoice).performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("granted", prefs().getString("Permission", ""));
        assertEquals("VOICE TYPING IS ENABLED", label(open("home")));
    }

    @Test
    public void backOpensHome() {
        VoiceTypingActivity activity = open("home");
        activity.findViewById(R.id.ImageBack).performClick();
        // The back image starts MainActivity; no screen extra is checked here.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
