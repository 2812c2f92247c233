/*
 * Checks and requests runtime permissions under one shared request code. requestPermissions
 * answers at once when every permission is held. Otherwise it stores the callback in pending and
 * asks the system. onRequestPermissionsResult, fed from the activity, clears pending and reports
 * granted or denied. Only one request can wait at a time: a second request overwrites the first
 * callback. The get methods supply the icon, message and description shown in the permission
 * dialog.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions for the screens: asks the system for what is not held yet and hands the
 * answer, which BaseActivity passes back here, to the caller's callback.
 */
public class PermissionHelper {

    /**
     * Any other request code passed to onRequestPermissionsResult is ignored.
     */
    public static final int REQUEST_CODE = 10;
    /** True while a Grant Access request is with the system, so closing its dialog keeps the screen. */
    public static boolean isChecking = false;
    /**
     * Set by requestPermissions and cleared when its answer arrives; null means no request is
     * waiting.
     */
    public static PermissionCallback pending;

    public interface PermissionCallback {
        void onGranted();

        /**
         * Receives whether any refused permission would show a rationale; true means the user can
         * still be asked again with an explanation.
         */
        default void onDenied(boolean shouldShowRationale) {
        }

        default void onResult(boolean granted) {
        }
    }

    public interface PermissionDialogCallback {
        void onComplete();

        void onResult(boolean granted);
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls onResult(true) and onGranted() at once when every permission is held; otherwise asks
     * the system and answers from onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String[] permissions) {
        if (hasPermissions(activity, permissions)) {
            // onResult runs before onGranted, the same order the later answer path uses.
            callback.onResult(true);
            callback.onGranted();
        } else {
            pending = callback;
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    /**
     * The system's answer to a request made by requestPermissions; other request codes belong to
     * the screens themselves and are left alone.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        // A foreign code leaves pending untouched, so a later matching answer still finds it.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pending = null;
        // An empty result, as when the request was cancelled, counts as not granted.
        boolean granted = grantResults.length > 0;
        boolean rationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // ORed over refused permissions only. For example, if two are refused and one
                // returns true, rationale is true.
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        callback.onResult(granted);
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied(rationale);
        }
    }

    public static int getPermissionIcon(String permission) {
        // The microphone permission gets the speak icon; every other permission gets the alert
        // icon.
        return Manifest.permission.RECORD_AUDIO.equals(permission) ? android.R.drawable.ic_btn_speak_now : android.R.drawable.ic_dialog_alert;
    }

    public static String getPermissionMessage(String permission) {
        // Other permissions show their raw name, for example "Allow access to
        // android.permission.CAMERA".
        return Manifest.permission.RECORD_AUDIO.equals(permission) ? "Allow access to the microphone" : "Allow access to " + permission;
    }

    public static String getPermissionDescription(String permission) {
        return Manifest.permission.RECORD_AUDIO.equals(permission)
                ? "Voice typing needs the microphone to turn what you say into text."
                : "This feature cannot work without it.";
    }
}
