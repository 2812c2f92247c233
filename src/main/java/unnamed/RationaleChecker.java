package unnamed;

import android.app.Activity;

public class RationaleChecker {

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
