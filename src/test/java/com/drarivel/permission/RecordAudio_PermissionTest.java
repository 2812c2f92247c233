/*
 * Robolectric tests of RecordAudio_Permission, a screen that exists to obtain the microphone
 * permission. Without that permission, the screen shows a PermissionAlertDialog explaining why,
 * and Grant Access closes the dialog and requests RECORD_AUDIO with request code 100. A grant
 * finishes the screen quietly, a refusal finishes it with a toast, and answers to other codes are
 * ignored. Cancelling the dialog finishes without asking, and a permission already held finishes
 * the screen before any dialog appears.
 */
package com.drarivel.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PermissionAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordAudio_PermissionTest {

    static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};

    static RecordAudio_Permission open() {
        RecordAudio_Permission activity = Robolectric.buildActivity(RecordAudio_Permission.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the screen and taps Grant Access on its explanation dialog. */
    static ShadowActivity.PermissionsRequest openAndGrantAccess(RecordAudio_Permission activity) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void explainsThenAsksWithCode100AndFinishesOnGrant() {
        RecordAudio_Permission activity = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof PermissionAlertDialog && dialog.isShowing());
        assertEquals("Permission Required", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("microphone"));
        assertEquals("Grant Access", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ShadowActivity.PermissionsRequest request = openAndGrantAccess(activity);
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // The application is granted the permission as well as the result array saying 0
        // (granted), so the screen sees it held whichever one it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        activity.onRequestPermissionsResult(100, AUDIO, new int[]{0});
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalFinishesWithToastAndOtherCodesAreIgnored() {
        RecordAudio_Permission activity = open();
        openAndGrantAccess(activity);
        // Request code 7 is not the screen's own, so a refusal under it leaves the screen open;
        // the same refusal under 100 finishes it with a toast.
        activity.onRequestPermissionsResult(7, AUDIO, new int[]{-1});
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(100, AUDIO, new int[]{-1});
        assertTrue(activity.isFinishing());
        assertEquals("Unable to get Permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dismissingTheDialogFinishes() {
        RecordAudio_Permission activity = open();
        // cancel acts like the user backing out of the dialog: the screen finishes and no
        // permission request is ever made.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionAlreadyHeldFinishesAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        RecordAudio_Permission activity = open();
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
