/*
 * A dialog button listener that sets PermissionHelper's checking flag and then asks the system for
 * the held permissions.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Grant Access on the permission dialog: asks the system with request code 100, which the
 * activity answers in its onRequestPermissionsResult. The dialog closes without ending the screen.
 */
public class GrantAccessListener implements DialogInterface.OnClickListener {

    public Activity activity;
    public String[] permissions;

    public GrantAccessListener(Activity activity, String[] permissions, PermissionHelper.PermissionDialogCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Raised before the request starts, so it is already true when the answer arrives through
        // onRequestPermissionsResult.
        PermissionHelper.isChecking = true;
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }
}
