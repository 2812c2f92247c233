/*
 * Ends the permission flow when its dialog closes, unless PermissionHelper.isChecking says a Grant
 * Access request is still waiting for the system.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closing the permission dialog ends the screen, unless Grant Access has just asked the system.
 */
public class PermissionDismissListener implements DialogInterface.OnDismissListener {

    public PermissionHelper.PermissionDialogCallback callback;

    public PermissionDismissListener(PermissionHelper.PermissionDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is read at dismiss time, so it must be set before the dialog is dismissed.
        if (!PermissionHelper.isChecking) {
            callback.onComplete();
        }
    }
}
