package unnamed;

import android.content.DialogInterface;

/**
 * Closing the permission dialog ends the screen, unless Grant Access has just asked the system.
 */
public class PermissionDismissListener implements DialogInterface.OnDismissListener {

    public PermissionHelper.PermissionCallback2 callback;

    public PermissionDismissListener(PermissionHelper.PermissionCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!PermissionHelper.isChecking) {
            callback.onComplete();
        }
    }
}
