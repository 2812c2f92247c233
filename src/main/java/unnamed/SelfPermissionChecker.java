package unnamed;

import android.app.Activity;

public class SelfPermissionChecker {

    /** PackageManager.PERMISSION_GRANTED (0) when the app holds the permission. */
    public static int checkSelfPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }
}
