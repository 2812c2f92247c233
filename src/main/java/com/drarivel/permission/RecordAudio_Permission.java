/*
 * Asks the user for microphone recording permission in a short-lived activity. On creation, if the
 * permission is missing, it shows an explanatory dialog whose Grant Access button and dismiss
 * listener share one callback that closes the activity; if the permission is already held, the
 * activity closes at once. The result for request code 100 is checked against the live permission
 * state, and the activity finishes either way, with a toast when access was not granted.
 */
package com.drarivel.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drarivel.malayalamtypingkeyboard.R;

import unnamed.AppPreferences;
import unnamed.GrantAccessListener;
import unnamed.PermissionAlertDialog;
import unnamed.PermissionDismissListener;
import unnamed.PermissionHelper;

public class RecordAudio_Permission extends Activity {

    /**
     * Holds the explanatory dialog so onDestroy can dismiss it; it stays null when the permission
     * was already held and no dialog was shown.
     */
    public AlertDialog alertDialog;
    public String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_record_audio);
        // The Grant Access listener and the dismiss listener share this callback; onComplete
        // finishes the activity and onResult ignores the outcome.
        PermissionHelper.PermissionDialogCallback permissionCallback = new PermissionHelper.PermissionDialogCallback() {
            public void onComplete() {
                finish();
            }
            public void onResult(boolean isGranted) {
            }
        };

        String[] requested = new String[]{Manifest.permission.RECORD_AUDIO};
        PermissionHelper.isChecking = false;
        if (!PermissionHelper.hasPermissions(this, requested)) {
            // Explain the permission before asking the system for it
            AppPreferences.permissionDialogShowing = true;
            PermissionAlertDialog dialog = new PermissionAlertDialog(this);
            alertDialog = dialog;
            dialog.setCancelableDialog(true);
            dialog.setIcon(PermissionHelper.getPermissionIcon(requested[0]));
            dialog.setHeading("Permission Required");
            dialog.setMessage(PermissionHelper.getPermissionMessage(requested[0]));
            dialog.setDescription(PermissionHelper.getPermissionDescription(requested[0]));
            dialog.setPositiveButton("Grant Access", new GrantAccessListener(this, requested, permissionCallback));
            dialog.setOnDismissListener(new PermissionDismissListener(permissionCallback));
            dialog.show();
        } else {
            // Permission already held, so no dialog is built and the activity finishes right away.
            permissionCallback.onComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because the dialog is only created when the permission was
        // missing.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with any other request code are ignored, and the activity stays open.
        if (requestCode == 100) {
            boolean granted = false;
            // Reads the current permission state rather than grantResults, so the outcome does not
            // depend on what the results array contains.
            if (ContextCompat.checkSelfPermission(this, this.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            if (granted) {
                finish();
                return;
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0])) {
                finish();
                Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
            } else {
                finish();
                Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
            }
        }
    }
}
